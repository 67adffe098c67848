/*
 * Returns a placeholder painter only in Compose inspection mode and null otherwise. The blur
 * variant only changes the default drawable.
 */
package nl.garnolin.mcdpg.amalia.common.compose.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.assets.R

@Composable
fun previewPlaceholder(
    content: @Composable () -> Painter = { painterResource(R.drawable.img_placeholder) },
): Painter? {
    // The content lambda runs only on this branch, so the drawable is never loaded outside
    // inspection mode.
    return if (LocalInspectionMode.current) {
        content()
    } else {
        null
    }
}

@Composable
fun previewPlaceholderBlur(
    content: @Composable () -> Painter = { painterResource(R.drawable.img_placeholder_blur) },
): Painter? {
    return previewPlaceholder(content)
}
