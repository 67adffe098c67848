/*
 * Draws a thin vertical line behind a composable, passed to drawBehind as its draw callback.
 */
package selritia

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

internal class TimelineGlowDraw(private val color: Color) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // The line sits 25 dp from the left and spans the full height; at density 2 it lands
            // at x = 50 px with a 4 px stroke.
            val start = Offset(25.dp.toPx(), 0f)
            val end = Offset(25.dp.toPx(), size.height)
            val strokeWidth = 2.dp.toPx()
            drawLine(color = color, start = start, end = end, strokeWidth = strokeWidth)
        }
    }
}
