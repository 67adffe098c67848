/*
 * Adapts the shared ellipsised text composable for podcast screens. Content keeps the caller's
 * text style, and the localized "show more" label is appended as the ellipsis in bold. A preview
 * renders a short sample on a single line.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.ellipsis

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.ellipsis.EllipsisedText
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Preview
@Composable
fun PreviewPodcastDestinationEllipsisedText() {
    // Minimal inputs: one line, a default TextStyle and min-line enforcement off.
    PodcastDestinationEllipsisedText(
        contentText = "Hello there",
        lineCount = 1,
        textStyle = TextStyle(),
        enforceMinLines = false,
    )
}

@Composable
internal fun PodcastDestinationEllipsisedText(
    contentText: String,
    lineCount: Int,
    textStyle: TextStyle,
    enforceMinLines: Boolean,
    modifier: Modifier = Modifier,
) {
    // Resolved by string key, so the ellipsis label comes from the app's localized strings.
    val more = provideString(key = StringKey.Destination.Podcast.Common.ShowMore)
    // An empty SpanStyle adds nothing to the content beyond textStyle. Only the ellipsis gets
    // extra styling, here bold weight.
    EllipsisedText(
        contentText = contentText,
        contentTextStyle = SpanStyle(),
        ellipsisText = more,
        ellipsisTextStyle = SpanStyle(fontWeight = FontWeight.Bold),
        lineCount = lineCount,
        textStyle = textStyle,
        modifier = modifier,
        enforceMinLines = enforceMinLines,
    )
}
