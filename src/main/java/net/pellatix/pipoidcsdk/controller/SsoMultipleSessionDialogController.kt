/*
 * Shows a dialog listing several stored sessions and lets the user either pick one to log in with
 * silently or start a new login. Picking a session closes the dialog without setting the SSO
 * backoff. It then runs the login on the IO dispatcher, stores the tokens only on success and
 * passes any result to resultCallback on the main thread. A plain dismissal sets the backoff.
 * Choosing another address skips the backoff and calls newLoginSelectedHandler.
 */
package net.pellatix.pipoidcsdk.controller

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.service.SsoBackoffManager
import net.pellatix.pipoidcsdk.service.SsoSessionService
import net.pellatix.pipoidcsdk.service.oidc.NonInteractiveLoginResult
import net.pellatix.pipoidcsdk.service.oidc.OidcService
import net.pellatix.pipoidcsdk.view.MultipleSessionLoginDialog

internal class SsoMultipleSessionDialogController(
    private val pipSessions: Set<PipSession>,
    private val oidcService: OidcService,
    private val ssoBackoffManager: SsoBackoffManager,
    private val newLoginSelectedHandler: () -> Unit,
    private val ssoSessionService: SsoSessionService,
    private val resultCallback: (NonInteractiveLoginResult) -> Unit
) : SsoSessionDialogController {
    private val logTag = SsoMultipleSessionDialogController::class.java.kotlin.simpleName
    override fun showDialog(activity: FragmentActivity) {
        val bundle = Bundle().apply {
            // The set is copied into a HashSet so the value meets the Serializable type that
            // putSerializable requires.
            this.putSerializable(
                "sessions",
                pipSessions.toHashSet()
            )
        }
        // If two sessions share a sessionId, associateBy keeps the last one, so the dialog can
        // resolve only that one.
        val map = pipSessions.associateBy { it.sessionId }
        val dialog = MultipleSessionLoginDialog()
        // The dialog must report an id from pipSessions, otherwise the !! lookup throws
        // NullPointerException.
        dialog.onEmailClicked = { sessionId ->
            val selectedSession = map[sessionId]!!
            // Clear the dismiss handler so closing the dialog here does not set the SSO backoff
            dialog.onPopupDismiss = null
            dialog.dismiss()
            // Runs the non-interactive login for the chosen session, then handles its result on the main thread
            CoroutineScope(Dispatchers.Main).launch {
                val result = loginSelectedSession(selectedSession)
                // Any non-success result skips storing tokens but still reaches resultCallback
                // below.
                if (result is NonInteractiveLoginResult.Success) {
                    ssoSessionService.addSession(
                        result.accessToken,
                        result.idToken
                    )
                }
                resultCallback.invoke(result)
            }
            Unit
        }
        dialog.onPopupDismiss = {
            ssoBackoffManager.setSsoBackoff()
        }
        dialog.onPopupCloseButtonClick = {
            dialog.dismiss()
        }
        dialog.onLoginWithOtherAddressClick = {
            dialog.onPopupDismiss = null
            dialog.dismiss()
            newLoginSelectedHandler.invoke()
        }
        dialog.arguments = bundle
        dialog.show(activity.supportFragmentManager, "multipleSession")
    }

    /**
     * Switches to the IO dispatcher only for the login call and returns its result, so the caller
     * resumes on Main.
     */
    private suspend fun loginSelectedSession(session: PipSession) =
        withContext(Dispatchers.IO) {
            oidcService.loginPipSession(session)
        }
}
