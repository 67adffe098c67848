package effects

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Fades the bottom half of the content into [color] (the background it sits on), so the content
 * looks cut off toward what follows.
 */
fun Modifier.fadingEdge(color: Color): Modifier = drawWithContent {
    drawContent()
    drawRect(
        brush = Brush.verticalGradient(
            colors = listOf(Color.Transparent, color),
            startY = size.height / 2,
            endY = size.height,
        )
    )
}
