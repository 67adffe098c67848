package com.pellatix.temptationsdk.viewEngine.model

/**
 * Template version 1 alignment of a view in its parent. Only center adds a constraint.
 */
enum class Alignment {
    left,
    center,
    right,
}
