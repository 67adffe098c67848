/*
 * Declares an enum with a single constant, REGION, and no fields or methods.
 */
package app.ui.components

enum class Region2 {
    REGION
}
