package net.pellatix.pipoidcsdk.controller

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import net.pellatix.pipoidcsdk.view.SsoLogoutWarningView

/**
 * The SsoLogoutWarningDialogController manages the single sign-on logout warning dialog
 *
 * @property logoutSelectedHandler A lambda that handles the logout option being selected
 */
open class SsoLogoutWarningDialogController(
    val logoutSelectedHandler: () -> Unit
) {

    private val logTag = this::class.simpleName

    /**
     * Show the sso logout dialog on an activity
     */
    fun show(activity: FragmentActivity) {
        // Setup args for PiP fragment
        val args = Bundle()

        // Setup SSO logout warning fragment
        val ssoWarningDialog = SsoLogoutWarningView()
        ssoWarningDialog.arguments = args

        // Handlers for dialog dismiss
        ssoWarningDialog.onPopupDismiss = {
        }

        // Handlers for dialog interactions
        ssoWarningDialog.onPopupCloseButtonClick = {
            // Clearing the dismiss listener before dismiss() keeps a button close from also
            // running the dismiss path.
            ssoWarningDialog.onPopupDismiss = null
            ssoWarningDialog.dismiss()
        }

        ssoWarningDialog.onLogoutClick = {
            ssoWarningDialog.onPopupDismiss = null
            ssoWarningDialog.dismiss()

            // The handler runs only after the dialog has been dismissed.
            logoutSelectedHandler()
        }

        ssoWarningDialog.onStayLoggedInClick = {
            ssoWarningDialog.onPopupDismiss = null
            ssoWarningDialog.dismiss()
        }

        // Show dialog
        ssoWarningDialog.show(activity.supportFragmentManager, "ssologout")
    }

}
