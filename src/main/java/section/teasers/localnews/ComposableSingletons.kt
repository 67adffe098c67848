/*
 * Holds a composable lambda that renders an uppercased, localized button label; it runs in a
 * RowScope, so it must be passed to a row-based button content slot.
 */
package section.teasers.localnews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.mecom.bd.nl.R
import theme.buttonTextStyle

@Suppress("unused")
object ComposableSingletons {
    // Label of the local news "more deals" button.
    val localNewsButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.local_news_more_deals).uppercase(),
            style = buttonTextStyle()
        )
    }
}
