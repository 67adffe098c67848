package com.pellatix.temptationsdk.viewEngine.model

/**
 * Horizontal alignment of a view in its container (template version 2 and later).
 */
enum class AlignmentHorizontal {
    left,
    center,
    right,
}
