package com.pellatix.temptationsdk.viewEngine.model

/**
 * Vertical alignment of a view in its container (template version 2 and later).
 */
enum class AlignmentVertical {
    top,
    center,
    bottom,
}
