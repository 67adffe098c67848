package app.article.poll

import a3.t
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose.getArticleDetailHeader
import com.mecom.bd.nl.R
import p1.e0_2

class PollComposables {
    /**
     * Kept as one companion value, so every caller shares the same lambda instance rather than
     * creating its own.
     */
    companion object {
        // Content of the poll's vote button
        val voteButtonLambda: @Composable RowScope.() -> Unit = {
            Text(
                    text = stringResource(R.string.vote),
                    modifier = Modifier,
                    style = getArticleDetailHeader().copy(color = e0_2.b.j(), fontSize = t.g(18))
            )
        }
    }
}
