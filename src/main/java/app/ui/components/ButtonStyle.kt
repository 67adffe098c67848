/*
 * Button colour schemes, each mapped to background and text colour resources.
 */
package app.ui.components

enum class ButtonStyle {
    PRIMARY, SECONDARY, TERTIARY, PREMIUM
}
