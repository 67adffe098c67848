/*
 * Login prompt dialog for region selection that reports analytics for each interaction. onCreate
 * logs a popup_show event. The login and close handlers log popup_action with the pressed button's
 * text, then hand off to the base dialog. onViewCreated recolors the inherited binding's icon,
 * icon background and secondary button.
 */
package com.pritefen.region

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import analytics.AnalyticsService
import com.pritefen.LoginPopupDialog
import com.mecom.bd.nl.R

class RegionRequestLoginFragment : LoginPopupDialog() {
    override fun onPendingAction() {
        // No pending action to run for this dialog
    }

    private fun trackAction(action: String) {
        AnalyticsService.trackEvent(
            "popup_action",
            hashMapOf(
                "screen_name" to "region_select",
                "pop-up_text" to getString(R.string.popup_regio_login_request_description_text),
                "action" to action
            )
        )
    }
    override fun showLoginDialog(view: View) {
        // The action label uses the read-later login button string; the close action uses a region
        // string.
        trackAction(getString(R.string.popup_readLater_login_request_login_button_text))
        // Dismissed before the base login flow starts, so this prompt does not remain shown behind
        // it.
        dismiss()
        super.showLoginDialog(view)
    }

    override fun onCloseClicked(view: View) {
        trackAction(getString(R.string.popup_region_login_request_maybe_later_button_text))
        super.onCloseClicked(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsService.trackEvent(
            "popup_show",
            hashMapOf(
                "screen_name" to "region_select",
                "pop-up_text" to getString(R.string.popup_regio_login_request_description_text)
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.icon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.region_icon_login_dialogtint_color))
        binding.iconBackground.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.region_icon_login_dialogtint_color)
        binding.secondaryButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondaryTextColor))
    }
}
