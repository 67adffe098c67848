/*
 * Holds one shared composable lambda for a more button row. It shows the "more puzzles and games"
 * string in upper case, styled with moreButtonText.
 */
package app.carousel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.mecom.bd.nl.R

object FunPromotionSingletons {
    val moreButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.more_puzzles_and_games).uppercase(),
            style = moreButtonText()
        )
    }
}
