/*
 * Abstract dialog fragment that asks the user to log in, filling its title, description, icon and
 * action text from integer resource ids in its arguments. The action button sets a pending flag
 * and starts login. When the dialog resumes after the login screen, it runs the onPendingAction
 * hook once and dismisses itself. The close button only dismisses. Subclasses can override these
 * three events, and onStart sets the window to 60% of the display width on tablets and full width
 * on phones.
 */
package com.pritefen

import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.util.viewBinding
import authentication.AuthenticationService
import com.pritefen.databinding.RequestLoginPopupBinding
import com.mecom.bd.nl.R

abstract class LoginPopupDialog : DialogFragment(R.layout.request_login_popup) {

    protected val binding by viewBinding(RequestLoginPopupBinding::bind)

    // Set when login was launched; handled once the dialog resumes.
    private var pendingDismiss: Boolean = false

    /**************************************************************************************
     *
     * Events
     *
     */
    open fun onCloseClicked(view: View) {
        dismiss()
    }

    open fun showLoginDialog(view: View) {
        pendingDismiss = true
        AuthenticationService.launchLogin(requireContext())
    }

    /**************************************************************************************
     *
     * Initialization
     *
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getInt returns 0 for a missing key, so each value is null only when there are no
        // arguments at all. Both null and 0 mean "not given" below.
        val title: Int? = arguments?.getInt("title")
        val description: Int? = arguments?.getInt("description")
        val icon: Int? = arguments?.getInt("icon")
        val action: Int? = arguments?.getInt("action")

        if (icon != null && icon != 0) {
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageResource(icon)
        } else {
            // With no icon id, the icon view is removed from the layout rather than left blank.
            // Missing text ids instead keep the layout's own text.
            binding.icon.visibility = View.GONE
        }

        if (action != null && action != 0) {
            binding.actionButton.setText(action)
        }

        if (description != null && description != 0) {
            binding.description.setText(description)
        }

        if (title != null && title != 0) {
            binding.title.setText(title)
        }

        binding.closeButton.setOnClickListener { view -> onCloseClicked(view) }
        binding.actionButton.setOnClickListener { view -> showLoginDialog(view) }
    }

    override fun onStart() {
        super.onStart()
        // This runs after super.onStart, when the dialog's window exists. Height always wraps the
        // content.
        dialog?.window?.setLayout(
            if (resources.getBoolean(R.bool.is_tablet)) {
                val size = Point()

                activity?.windowManager?.defaultDisplay?.getSize(size)

                (size.x * 0.6).toInt()
            } else {
                ViewGroup.LayoutParams.MATCH_PARENT
            },
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared before the hook runs, so a later resume cannot run the hook or
        // dismiss a second time.
        if (pendingDismiss) {
            pendingDismiss = false
            onPendingAction()
            dismiss()
        }
    }

    /**
     * Empty by default. It runs just before the dialog dismisses after login.
     */
    open fun onPendingAction() {

    }

    companion object
}
