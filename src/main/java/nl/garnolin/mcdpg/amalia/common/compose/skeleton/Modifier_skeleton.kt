package nl.garnolin.mcdpg.amalia.common.compose.skeleton

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

/**
 * A modifier that overlays the content with a shimmering skeleton effect while [visible] is true.
 *
 * @param shape The shape applied to the skeleton overlay.
 * @param backgroundColor The background color of the skeleton overlay.
 * @param highlightColor The highlight color displayed on the overlay.
 * @param visible Whether the skeleton is visible.
 * @param modify An optional lambda to modify the skeleton overlay.
 *
 * @return A [Modifier] that wraps the content with the skeleton
 */
@Suppress("MethodNameUnits")
internal fun Modifier.skeleton(
    shape: Shape = RoundedCornerShape(5.dp),
    backgroundColor: Color,
    highlightColor: Color,
    visible: Boolean,
    modify: (Modifier.() -> Modifier)? = null,
): Modifier =
    if (visible) {
        this
            .semantics {
                // Set only while the skeleton shows; hidden content keeps its own semantics.
                contentDescription = ""
            }
            .placeholder(
                visible = visible,
                color = backgroundColor,
                shape = shape,
                highlight = PlaceholderHighlight.shimmer(
                    highlightColor = highlightColor,
                ),
            )
            .run {
                // modify runs only while visible and after placeholder, so it wraps the skeleton.
                // A null modify leaves the chain unchanged.
                modify
                    ?.invoke(this)
                    ?: this
            }
    } else {
        // When hidden, the receiver is returned as is: no semantics override, no placeholder, and
        // modify is not applied.
        this
    }
