/*
 * Kinds of pill that PillsNavigation can draw; SECTION is the only kind.
 */
package app.pills.ui

enum class PillType() {
    SECTION
}
