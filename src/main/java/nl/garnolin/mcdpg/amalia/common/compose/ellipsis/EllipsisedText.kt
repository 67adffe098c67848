/*
 * Draws text limited to a set number of lines, replacing the overflowing tail with a separately
 * styled ellipsis string. The composable reads the constraints its parent gives it. The helper
 * measures the content with those constraints and the line limit, and returns the content
 * unchanged if nothing overflows. Otherwise the search walks back from the last visible character
 * until the measured ellipsis fits to its right, and the kept prefix plus the ellipsis are shown.
 */
package nl.garnolin.mcdpg.amalia.common.compose.ellipsis

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

@Composable
public fun EllipsisedText(
    contentText: String,
    contentTextStyle: SpanStyle,
    ellipsisText: String,
    ellipsisTextStyle: SpanStyle,
    lineCount: Int,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    enforceMinLines: Boolean = false) {
  val textMeasurer: TextMeasurer = rememberTextMeasurer()
  BoxWithConstraints(modifier = modifier) {
    // Measurement uses the box's own constraints, so the cut point follows the width the parent
    // actually offers.
    val text = createEllipsisedText(contentText, contentTextStyle, ellipsisText, ellipsisTextStyle, textMeasurer, constraints, lineCount, textStyle)
    // When enforced, the Text reserves height for every line even if the content is short.
    val minLines = if (enforceMinLines) lineCount else 1
    Text(text = text, modifier = Modifier.fillMaxWidth(), maxLines = lineCount, minLines = minLines, style = textStyle)
  }
}

private fun createEllipsisedText(
    contentText: String,
    contentTextStyle: SpanStyle,
    ellipsisText: String,
    ellipsisTextStyle: SpanStyle,
    textMeasurer: TextMeasurer,
    constraints: Constraints,
    lineCount: Int,
    textStyle: TextStyle): AnnotatedString {
  val content = buildAnnotatedString {
    withStyle(contentTextStyle) {
      append(contentText)
    }
  }
  val contentLayout: TextLayoutResult =
      textMeasurer
          .measure(
              text = content,
              style = textStyle,
              maxLines = lineCount,
              constraints = constraints)
  val ellipsis = buildAnnotatedString {
    withStyle(ellipsisTextStyle) {
      append(ellipsisText)
    }
  }
  val ellipsisLayout: TextLayoutResult =
      textMeasurer.measure(text = ellipsis, style = textStyle)
  // Without visual overflow the content already fits within lineCount lines and needs no cut.
  if (!contentLayout.hasVisualOverflow) {
    return content
  }
  val lastCharIndex =
      calculateLastTextChar(
          contentLayout, ellipsisLayout.size.width, constraints.maxWidth)
  if (lastCharIndex != null) {
    return buildAnnotatedString {
      // The end index is exclusive: the character found by the search is kept, and everything after
      // it is dropped.
      append(content.subSequence(0, lastCharIndex + 1))
      append(ellipsis)
    }
  }
  // If no character leaves enough room, for example when the ellipsis is wider than the line, the
  // full content is returned and only the Text's maxLines limit applies.
  return content
}

// Walks back from the last visible character until there is room for the ellipsis on its right.
private fun calculateLastTextChar(layout: TextLayoutResult, lastTextCharWidth: Int, maxTextWidth: Int): Int? {
  // With visibleEnd true, the line end leaves out trailing whitespace, and minus one gives the
  // last visible character; index 0 is never tested. Example: with a max width of 200 and an
  // ellipsis 40 wide, a right edge at 150 leaves 50 and is chosen, while 160 leaves exactly 40 and
  // is skipped because the test is strict.
  for (lastDisplayedTextCharIndex in layout.getLineEnd(layout.lineCount - 1, true) - 1 downTo 1) {
    val lastCharRightCoordinate = layout.getBoundingBox(lastDisplayedTextCharIndex).right
    val distanceToTheRightEdge = maxTextWidth - lastCharRightCoordinate
    if (distanceToTheRightEdge > lastTextCharWidth)
          return lastDisplayedTextCharIndex
  }
  return null
}

@Preview
@Composable
public fun PreviewCustomEllipsised() {
  EllipsisedText(contentText = "Hello aaaaaaaaaaaaaaaa a a a a a a aa aaaa a a aaaaaa", contentTextStyle = SpanStyle(), ellipsisText = "...cut!", ellipsisTextStyle = SpanStyle(), lineCount = 1, textStyle = TextStyle(), modifier = Modifier.width(200.dp))
}
