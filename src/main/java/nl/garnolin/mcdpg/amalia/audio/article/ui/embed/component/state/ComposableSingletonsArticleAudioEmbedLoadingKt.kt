/*
 * Holds reusable composable lambdas for the loading state: the button's loading content, the row
 * built around it, and the complete loading view.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.state

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.HeadphoneIcon
import nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.controlbutton.ControlButton
import nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.controlbutton.ControlButtonLoadingContent
import nl.garnolin.mcdpg.amalia.audio.article.ui.embed.component.progressbar.ArticleAudioEmbedProgressBarLine

internal object ComposableSingletonsArticleAudioEmbedLoadingKt {
    internal val lambda1: @Composable () -> Unit =
        {
            ControlButtonLoadingContent()
        }

    /**
     * The RowScope receiver is what makes weight available to the progress line below.
     */
    internal val lambda2: @Composable RowScope.() -> Unit =
        {
            HeadphoneIcon()
            val modifier: Modifier = Modifier
            Spacer(modifier.width(Dp(15f)))
            ArticleAudioEmbedProgressBarLine(
                modifier
                    .weight(1f)
                    .height(Dp(6f)),
            )
            Spacer(modifier.width(Dp(15f)))
            ControlButton(
                {},
                ComposableSingletonsArticleAudioEmbedLoadingKt.lambda1,
            )
        }

    internal val lambda3: @Composable () -> Unit =
        {
            ArticleAudioEmbedLoading()
        }
}
