/*
 * Shows the text-to-speech audio embed, with a feedback disclaimer below it, only when the
 * remote-config check passes. TtsPlayer hands the publication id, image URL, share URL and a scope
 * to MCDPGArticleAudioEmbed, then adds TtsDisclaimer. The disclaimer builds an annotated string
 * whose link part carries a "share" annotation. Each tap is checked against that annotation to
 * decide whether onDisclaimerClicked runs.
 */
package article.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.remoteconfig.RemoteConfigUtils
import nl.garnolin.mcdpg.amalia.audio.article.ui.MCDPGArticleAudioEmbed
import nl.garnolin.mcdpg.amalia.audio.article.ui.scope.rememberMCDPGScope
import com.mecom.bd.nl.R

@Composable
private fun TtsDisclaimer(
    onDisclaimerClicked: () -> Unit
) {

    // This is built inside composition because stringResource and colorResource must be read
    // there. The space appended after the feedback sentence keeps it apart from the link.
    val text = buildAnnotatedString {

        withStyle(
            style = SpanStyle(
                color = colorResource(R.color.secondaryTextColor)
            )
        ) {
            append(stringResource(id = R.string.tts_feedback))
            append(" ")
        }

        // The annotation covers exactly the link text appended before pop(). Without pop(), any
        // text added later would also count as part of the link.
        pushStringAnnotation(tag = "share", annotation = "share")

        withStyle(
            style = SpanStyle(
                color = colorResource(R.color.hyperlinkTextColor),
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(stringResource(id = R.string.tts_feedback_share))
        }

        pop()
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                brush = SolidColor(colorResource(id = R.color.dividerColor)),
                shape = RectangleShape
            )
            .padding(8.dp),
        contentAlignment = Alignment.Center
    ) {

        // ClickableText reports the character offset of each tap. Asking for annotations over
        // offset..offset returns the "share" one only when the tap falls inside the link, so taps
        // on the grey sentence do nothing.
        ClickableText(
            text = text,
            style = TextStyle(textAlign = TextAlign.Center),
            onClick = { offset ->

                text.getStringAnnotations(
                    tag = "share",
                    start = offset, end = offset
                ).firstOrNull()?.let {
                    onDisclaimerClicked()
                }
            },
        )
    }
}

@Composable
fun TtsPlayer(publicationId: String, imageUrl: String, shareUrl: String, onDisclaimerClicked: () -> Unit) {

    // The player and disclaimer are composed only when this returns true; otherwise this function
    // draws nothing.
    if (RemoteConfigUtils.getBooleanValue(key = "FEATURE_TTS_PLAYER", feature = "disabled")) {

        Column(
            modifier = Modifier.padding(horizontal = 15.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            MCDPGArticleAudioEmbed(
                publicationId,
                imageUrl,
                shareUrl,
                rememberMCDPGScope()
            )

            TtsDisclaimer(onDisclaimerClicked)
        }
    }
}
