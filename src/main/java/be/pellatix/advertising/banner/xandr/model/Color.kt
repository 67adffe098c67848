/*
 * Serializable light/dark color pair; both strings default to "#00000000", and TRANSPARENT is that
 * all-default instance.
 */
package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

@Serializable
public data class Color(
    val light: String = "#00000000",
    val dark: String = "#00000000",
) {
    companion object {
        val TRANSPARENT = Color()
    }
}
