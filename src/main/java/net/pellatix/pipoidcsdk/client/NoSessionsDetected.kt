/*
 * CheckSsoResult outcome that carries the one reason no session was detected.
 */
package net.pellatix.pipoidcsdk.client

data class NoSessionsDetected(val reason: NoSessionReason) : CheckSsoResult
