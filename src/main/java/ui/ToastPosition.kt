package ui

/**
 * Where a toast is shown.
 */
enum class ToastPosition {
    TOP,
    BOTTOM
}
