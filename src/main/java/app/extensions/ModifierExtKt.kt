/*
 * Compose modifiers: one adds a horizontal margin from a dimension resource, the other draws a
 * vertical gradient over the content.
 */
package app.extensions

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import com.mecom.bd.nl.R

@Composable
fun Modifier.tabletHorizontalPadding() = padding(
    horizontal = dimensionResource(id = R.dimen.margin_width),
)

@Composable
fun Modifier.withGradient(color: Color = Color.Black): Modifier {
    return this.drawWithCache {
        // Black ends at 0.85 alpha so content stays faintly visible; any other color ends fully
        // opaque.
        val bgAlpha = if (color != Color.Black) 1f else 0.85f
        onDrawWithContent {
            drawContent()
            // The top 30% is fully transparent, then alpha rises to bgAlpha at the bottom edge.
            val gradient = Brush.verticalGradient(
                0.3f to color.copy(alpha = 0f),
                1f to color.copy(alpha = bgAlpha),
            )
            drawRect(gradient)
        }
    }
}
