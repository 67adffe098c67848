package com.pritefen.settings

import androidx.navigation.fragment.findNavController
import authentication.AuthSessionStore
import com.pritefen.LoginPopupDialog
import com.mecom.bd.nl.R

/**
 * A login-gated dialog that returns results to the previous navigation destination through its
 * saved state. When its pending action runs for a signed-in user, it passes back a dark-mode
 * preference name, and dismissing it writes a dismiss marker.
 */
class DarkModeDialogFragment : LoginPopupDialog() {


    override fun onPendingAction() {
        if (AuthSessionStore.isLoggedIn()) {
            // Reads a string resource id from the arguments, falls back to R.string.dark_mode_off
            // when the arguments are missing, and resolves the id to its localized text.
            val darkModePreferenceName = arguments?.getInt(
                DARK_MODE_PREFERENCE_VALUE, R.string.dark_mode_off
            ).let {
                getString(it ?: R.string.dark_mode_off)
            }
            // Hand the chosen preference back to the previous destination
            findNavController().previousBackStackEntry?.let {
                it.savedStateHandle?.set(
                    DARK_MODE_PREFERENCE_VALUE,
                    darkModePreferenceName
                )
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Let the previous destination know the dialog was closed
        findNavController().previousBackStackEntry?.savedStateHandle?.set(DISMISS_KEY, null)
    }

    companion object {
        private const val DARK_MODE_PREFERENCE_VALUE = "dark_mode_preference_value"
        private const val DISMISS_KEY = "DISMISS_KEY"
    }
}
