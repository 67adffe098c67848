/*
 * Names the two divider variants that DividerView maps to color resources.
 */
package app.ui.components

sealed class DividerKind {
    object Primary : DividerKind()
    object Secondary : DividerKind()
}
