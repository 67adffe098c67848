/*
 * Wraps a composable in a frame of 1dp black lines. Modifier order decides where spacing falls:
 * the horizontal padding and the optional bottom padding come before drawBehind, so they lie
 * outside the lines, while the optional top padding comes after it, between the top line and the
 * content.
 */
package article.components

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

fun Modifier.articleBorders(
    showTopBorder: Boolean,
    showBottomBorder: Boolean,
): Modifier {
    var modifier = padding(horizontal = 10.dp)
    if (showBottomBorder) {
        modifier = modifier.padding(bottom = 10.dp)
    }
    // The left and right lines are always drawn full height. The top and bottom lines are drawn
    // only when their flags are set, and they use the padded size, so they meet the side lines at
    // the corners.
    modifier = modifier.drawBehind {
        val height = size.height
        val width = size.width
        drawLine(color = Color.Black, start = Offset(0F, 0F), end = Offset(0F, height), strokeWidth = 1.dp.toPx())
        drawLine(color = Color.Black, start = Offset(width, 0F), end = Offset(width, height), strokeWidth = 1.dp.toPx())
        if (showTopBorder) {
            drawLine(color = Color.Black, start = Offset(0F, 0F), end = Offset(width, 0F), strokeWidth = 1.dp.toPx())
        }
        if (showBottomBorder) {
            drawLine(color = Color.Black, start = Offset(0F, height), end = Offset(width, height), strokeWidth = 1.dp.toPx())
        }
    }
    // This is added after drawBehind, so the 10dp gap opens below the top line rather than above
    // it.
    if (showTopBorder) {
        modifier = modifier.padding(top = 10.dp)
    }
    return modifier
}
