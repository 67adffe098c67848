/*
 * Holds the two appearance modes, light and dark.
 */
package net.pellatix.pipoidcsdk.ui

enum class Appearance {
    LIGHT, DARK
}
