package nl.garnolin.mcdpg.amalia.common.compose.click

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Returns a [Modifier] made [clickable] with an empty `onClick` callback and no indication.
 * Clicks are handled here and do not reach parent elements.
 */
fun Modifier.blockClicks() = composed {
    // Remembered so clickable keeps the same interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        role = null,
        onClick = {},
        interactionSource = interactionSource,
        indication = null
    )
}
