package banner

import p1.e0_2

/**
 * Context data passed to [SpanCopier.copySpan].
 */
internal data class CopierContext(val primaryColor: e0_2)
