package app.article.selritia

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Timeline decoration of a feed item (the "most recent" list): a vertical line along the start
 * edge with a ringed circle at the item's top. The line of the last item stops at its circle; the
 * others run [lineEndExtension] past their bottom so consecutive items join up.
 */
fun timelineModifier(
    modifier: Modifier,
    backgroundColor: Color,
    lineColor: Color,
    circleColor: Color,
    circleSize: Dp,
    lineThickness: Dp,
    circleStrokeWidth: Dp,
    lineEndExtension: Dp,
    isLastItem: Boolean,
): Modifier = modifier
    .background(backgroundColor)
    .drawBehind {
        val radius = circleSize.toPx() / 2
        val centerX = radius + circleStrokeWidth.toPx() / 2
        val centerY = 20.dp.toPx()
        val lineEnd = if (isLastItem) centerY else size.height + lineEndExtension.toPx()
        drawLine(lineColor, Offset(centerX, 0f), Offset(centerX, lineEnd), lineThickness.toPx())
        drawCircle(backgroundColor, radius, Offset(centerX, centerY))
        drawCircle(
            circleColor,
            radius,
            Offset(centerX, centerY),
            style = Stroke(circleStrokeWidth.toPx())
        )
    }
