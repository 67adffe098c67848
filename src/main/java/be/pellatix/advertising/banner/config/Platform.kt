/*
 * Serializable holder of a profile name; a plain class, so no generated equals.
 */
package be.pellatix.advertising.banner.config

import kotlinx.serialization.Serializable

@Serializable
class Platform(
        val profileName: String
)
