package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainWidth

@Composable
fun CustomBox(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Layout(content = content, modifier = modifier, measurePolicy = boxMeasurePolicy())
}

// Stacks all children at the origin; the first child decides the height and the others are capped to it.
private object BoxMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Measure the first child with the incoming constraints, the rest limited to its height
        var height = 0
        // mapIndexed runs in order, so height is set by index 0 before any later child reads it.
        // With no children, height stays 0.
        val placeables = measurables.mapIndexed { index, measurable->
            when(index){
                0 -> {
                    val box = measurable.measure(constraints)
                    height = box.height
                    box
                }
                else -> {
                    // The first child's height already satisfies the incoming minHeight, so this
                    // cap never drops below it.
                    measurable.measure(constraints.copy(
                        maxHeight = height
                    ))
                }

            }

        }

        // The layout takes the full max width (or the widest child when unbounded) and the height of the first measured child
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else constraints.constrainWidth(placeables.maxOfOrNull { it.width } ?: 0)
        return layout(width, height) {
            // Place the measured children
            placeables.forEach { placeable ->
                placeable.place(0,0)
            }
        }
    }
}
/**
 * Returns the single shared object, so every call gives the same policy.
 */
fun boxMeasurePolicy(): MeasurePolicy = BoxMeasurePolicy
