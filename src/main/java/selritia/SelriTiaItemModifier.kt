package selritia

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * One row of a timeline list: the row background, a vertical line of [width] at the timeline's x
 * (25dp, as the live blog timeline), and a ringed bullet of [radius] at [height] from the top.
 * With [showLine] the line starts at the top of the row, otherwise at the bullet.
 */
fun Modifier.selriTiaItem(
    backgroundColor: Color,
    lineColor: Color,
    circleColor: Color,
    height: Dp,
    width: Dp,
    radius: Dp,
    strokeWidth: Dp,
    showLine: Boolean,
): Modifier = background(backgroundColor).drawBehind {
    val lineX = 25.dp.toPx()
    val bulletY = height.toPx()
    drawLine(
        color = lineColor,
        start = Offset(lineX, if (showLine) 0f else bulletY),
        end = Offset(lineX, size.height),
        strokeWidth = width.toPx(),
    )
    drawCircle(color = backgroundColor, radius = radius.toPx(), center = Offset(lineX, bulletY))
    drawCircle(
        color = circleColor,
        radius = radius.toPx(),
        center = Offset(lineX, bulletY),
        style = Stroke(strokeWidth.toPx()),
    )
}
