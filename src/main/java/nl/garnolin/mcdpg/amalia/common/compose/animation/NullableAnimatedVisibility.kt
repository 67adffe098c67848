package nl.garnolin.mcdpg.amalia.common.compose.animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * A composable that displays content with enter/exit animations and keeps the last non-null value
 * to display during the exit animation if [value] becomes null.
 *
 * - When [value] is not null:
 *   - The content is visible and animated with [enter].
 *   - The cached value is updated to [value].
 *
 * - When [value] becomes null:
 *   - The exit animation runs using the last non-null value stored in the cache.
 *   - After the animation finishes, the content is removed from the composition.
 *
 * This prevents the content from disappearing instantly when [value] becomes null
 * and allows exit animations to display properly.
 *
 * @param T the type of the value being displayed
 * @param value the current value to show, or null to hide the content
 * @param enter the enter transition for showing the content (default is fade + expand)
 * @param exit the exit transition for removing the content (default is shrink + fade out)
 * @param content composable function to display the content for the given value
 */
@Composable
fun <T> NullableAnimatedVisibility(
    value: T?,
    enter: EnterTransition = fadeIn() + expandIn(),
    exit: ExitTransition = shrinkOut() + fadeOut(),
    content: @Composable (T) -> Unit
) {
    // Remembered across recompositions so the last non-null value outlives a null update.
    val stateHolder = remember { ValueHolder<T>() }
    // Only a non-null value overwrites the holder, so during the exit animation content still gets
    // the last value it showed.
    stateHolder.value = if (value == null) stateHolder.value else value
    val isVisible = value != null

    // Ensure a non-null value for content during exit animation
    AnimatedVisibility(
        visible = isVisible,
        enter = enter,
        exit = exit
    ) {
        // This is null only if no non-null value has arrived yet; the check narrows T? to T for
        // content.
        val contentValue = stateHolder.value
        if (contentValue != null) {
            content(contentValue)
        }
    }
}
