/*
 * Bundles the two verification URIs and the user code as plain strings.
 */
package net.pellatix.pipoidcsdk.service.oidc

data class DeviceLoginScreenInfo(
    val verificationUriComplete: String,
    val verificationUri: String,
    val userCode: String,
)
