/*
 * Serializable request payload that describes the SDK, host app, operating system and device, all
 * as plain strings.
 */
package be.pellatix.tracking.config

import kotlinx.serialization.Serializable

@Serializable
data class InitConfigRequest(
    val sdkVersion: String,
    val appVersion: String,
    val osVersion: String,
    val os: String,
    val deviceType: String,
)
