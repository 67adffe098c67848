package preview

import androidx.compose.runtime.Composable

/**
 * One entry of the generated preview catalogue: where the preview comes from and the composable
 * that draws it.
 */
data class PreviewData(
    val componentKey: String,
    val group: String,
    val componentName: String,
    val componentKDoc: String,
    val isHidden: Boolean = false,
    val content: @Composable () -> Unit,
)
