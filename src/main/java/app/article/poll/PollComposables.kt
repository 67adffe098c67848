/*
 * Keeps the composable content for the poll's vote button: one white text at 18sp, taken from the
 * vote string resource and styled from articleDetailHeader.
 */
package app.article.poll

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose.articleDetailHeader
import com.mecom.bd.nl.R
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * The class holds no state; the lambda sits in the companion so callers can use it without an
 * instance.
 */
class PollComposables {
    companion object {
        // Content of the poll's vote button
        val voteButtonLambda: @Composable RowScope.() -> Unit = {
            Text(
                    text = stringResource(R.string.vote),
                    modifier = Modifier,
                    style = articleDetailHeader.copy(color = Color.White, fontSize = 18.sp)
            )
        }
    }
}
