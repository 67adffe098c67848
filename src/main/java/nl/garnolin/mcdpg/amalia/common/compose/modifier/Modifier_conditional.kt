/*
 * Adds the modifier built on an empty Modifier when the condition is true, and otherwise returns
 * the receiver unchanged.
 */
package nl.garnolin.mcdpg.amalia.common.compose.modifier

import androidx.compose.ui.Modifier

fun Modifier.conditional(
    condition: Boolean,
    modifier: Modifier.() -> Modifier,
): Modifier = when (condition) {
    true -> then(modifier(Modifier))
    false -> this
}
