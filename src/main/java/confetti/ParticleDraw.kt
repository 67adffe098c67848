/*
 * Draws one konfetti particle with the DrawScope call that matches its shape. Circles, squares and
 * rectangles use Compose primitives filled with the particle colour. Drawable shapes are sized
 * from heightRatio, given a tint or the particle's alpha, and drawn onto the platform canvas.
 */
package confetti

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import nl.dionsegijn.konfetti.core.Particle
import nl.dionsegijn.konfetti.core.models.Shape

internal fun Shape.drawParticle(
    drawScope: DrawScope,
    particle: Particle,
    colorFilter: ColorFilter? = null
) {
    when (this) {
        // The width is the diameter, and the height is ignored; width 10 at (0, 0) gives radius 5
        // centred at (5, 5).
        Shape.Circle -> {
            drawScope.drawCircle(
                color = Color(particle.color),
                radius = particle.width / 2f,
                center = Offset(
                    particle.x + particle.width / 2f,
                    particle.y + particle.width / 2f,
                ),
            )
        }

        Shape.Square -> {
            drawScope.drawRect(
                color = Color(particle.color),
                topLeft = Offset(particle.x, particle.y),
                size = Size(particle.width, particle.height),
            )
        }

        is Shape.Rectangle -> {
            // The height follows the shape's heightRatio. For example, width 10 with heightRatio
            // 0.5 draws a 10 by 5 box.
            drawScope.drawRect(
                color = Color(particle.color),
                topLeft = Offset(particle.x, particle.y),
                size = Size(particle.width, particle.width * heightRatio),
            )
        }

        is Shape.DrawableShape -> {
            // Drawables need the platform canvas, so drawing goes through the Compose canvas's
            // native counterpart.
            val canvas = drawScope.drawContext.canvas
            // SRC_IN paints particle.color only where the drawable has pixels. The filter or alpha
            // set here is stored on the drawable object and stays for later draws.
            if (tint) {
                // Use modern API for API ≥ 29, fallback for older
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Used from API 29 (Q) onward.
                    drawable.colorFilter = BlendModeColorFilter(
                        particle.color,
                        BlendMode.SRC_IN
                    )
                } else {
                    @Suppress("DEPRECATION")
                    drawable.setColorFilter(
                        particle.color,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            } else {
                drawable.alpha = particle.alpha
            }
            // The drawable height shrinks by heightRatio and is centered vertically. For example, width
            // 20 and heightRatio 0.5 give height 10 and paddingY 5.
            val size = (particle.width * heightRatio).toInt()
            // Both the size and the offset are truncated toward zero by toInt.
            val paddingY = ((particle.width - size) / 2f).toInt()
            val top = particle.y.toInt() + paddingY
            // The coordinates are truncated as well, so x 3.7 gives left 3, and right is always
            // left plus the truncated width.
            val left = particle.x.toInt()
            val right = particle.width.toInt() + left
            val bottom = top + size

            drawable.setBounds(left, top, right, bottom)
            drawable.draw(canvas.nativeCanvas)
        }
    }

}
