/*
 * Serializable payload of SDK, app and OS versions, OS name and device type.
 */
package be.pellatix.advertising.banner.config

import kotlinx.serialization.Serializable

@Serializable
data class InitConfigRequest(
        val sdkVersion: String,
        val appVersion: String,
        val osVersion: String,
        val os: String,
        val deviceType: String
)
