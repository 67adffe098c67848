package timeline

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a timeline row behind the content: the row background, a vertical line near the start
 * edge and a circle marking the row. The first row's line starts at its circle instead of the
 * top, so the timeline begins there.
 */
fun Modifier.drawTimeline(
    mainItemBackgroundColor: Color,
    lineColor: Color,
    circleColor: Color,
    circleWidth: Dp,
    circleRadius: Dp,
    lineWidth: Dp,
    roundedCorners: Dp,
    first: Boolean,
): Modifier = drawBehind {
    drawRect(mainItemBackgroundColor)
    val centerX = circleWidth.toPx()
    val centerY = 20.dp.toPx()
    val lineStart = if (first) centerY else 0f
    drawRoundRect(
        color = lineColor,
        topLeft = Offset(centerX - lineWidth.toPx() / 2, lineStart),
        size = Size(lineWidth.toPx(), size.height - lineStart),
        cornerRadius = CornerRadius(roundedCorners.toPx()),
    )
    drawCircle(circleColor, circleWidth.toPx() / 2, Offset(centerX, centerY))
    drawCircle(mainItemBackgroundColor, circleRadius.toPx(), Offset(centerX, centerY))
}
