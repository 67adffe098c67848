/*
 * Button sizes: only FULL_WIDTH stretches, and only SMALL uses separate tokens.
 */
package app.ui.components

enum class ButtonSize {
    SMALL, MEDIUM, FULL_WIDTH;
}
