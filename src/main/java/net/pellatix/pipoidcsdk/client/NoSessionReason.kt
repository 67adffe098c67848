/*
 * Lists the three reasons an SSO check can report no session.
 */
package net.pellatix.pipoidcsdk.client

enum class NoSessionReason {
    SSO_BACKOFF_ACTIVE,
    NO_SESSION_FOUND,
    AUTOMATIC_LOGIN_FAILED
}
