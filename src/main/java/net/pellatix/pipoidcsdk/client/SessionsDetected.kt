/*
 * Groups the CheckSsoResult outcomes where sessions exist: a set when several are found, or the
 * single session paired with its successful non-interactive login result.
 */
package net.pellatix.pipoidcsdk.client

import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.service.oidc.NonInteractiveLoginResult

sealed class SessionsDetected : CheckSsoResult {
    data class MultipleSessionsDetected(val detectedSessions: Set<PipSession>) : SessionsDetected()
    data class OneSessionDetected(val session: PipSession, val loginResult: NonInteractiveLoginResult.Success) : SessionsDetected()
}
