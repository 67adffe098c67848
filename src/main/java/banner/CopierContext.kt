package banner

import androidx.compose.ui.graphics.Color

/**
 * Context data passed to [SpanCopier.copySpan].
 */
internal data class CopierContext(val primaryColor: Color)
