/*
 * Shows a dialog for one session whose silent login has already succeeded, and treats dismissing
 * it as accepting that login. Accepting resets the SSO backoff, stores the access and ID tokens,
 * and passes the success result to resultCallback. Choosing another address replaces the dismiss
 * handler first, so none of that runs, and then calls newLoginSelectedHandler.
 */
package net.pellatix.pipoidcsdk.controller

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.service.SsoBackoffManager
import net.pellatix.pipoidcsdk.service.SsoSessionService
import net.pellatix.pipoidcsdk.service.oidc.NonInteractiveLoginResult
import net.pellatix.pipoidcsdk.view.SingleSessionLoginDialog

internal open class SsoSingleSessionDialogController constructor(
    val session: PipSession,
    private val loginResult: NonInteractiveLoginResult.Success,
    private val newLoginSelectedHandler: () -> Unit,
    private val ssoBackoffManager: SsoBackoffManager,
    private val ssoSessionService: SsoSessionService,
    private val resultCallback: (NonInteractiveLoginResult) -> Unit
) : SsoSessionDialogController {

    private val logTag = this::class.java.kotlin.simpleName
    override fun showDialog(activity: FragmentActivity) {
        val bundle = Bundle().apply {
            // PipSession must be Serializable for this call to compile.
            this.putSerializable("session", session)
        }
        val dialog = SingleSessionLoginDialog().apply {
            this.arguments = bundle
            // Any dismissal that still has this handler counts as accepting the already-obtained
            // loginResult, with no further login call.
            this.onPopupDismiss = {
                ssoBackoffManager.resetSsoBackoff()
                ssoSessionService.addSession(
                    loginResult.accessToken,
                    loginResult.idToken
                )
                resultCallback(loginResult)
            }
            this.onPopupCloseButtonClick = {
                this.dismiss()
            }
            // An empty lambda is used here, unlike the null in the multi-session controller;
            // either way no backoff or token handling runs.
            this.onLoginWithOtherAddressClick = {
                // Replace the dismiss handler so the existing session is not accepted
                this.onPopupDismiss = { }
                this.dismiss()
                newLoginSelectedHandler.invoke()
            }
        }
        dialog.show(activity.supportFragmentManager, "singleSession")
    }
}
