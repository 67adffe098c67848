/*
 * Shows the contact-info page in Compose and picks the dark or light hosted HTML page from the
 * current dark-mode setting.
 */
package com.pritefen.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.theme.ThemeManager

class ContactInfoFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The theme is checked once, when the view is created, so a later theme change shows
            // up only in a newly created view.
            val contactInfoPageUrl = if (ThemeManager.isDarkModeEnabled()) {
                "https://mobileapi.newsapp.example/static/contact-info/app-contactinfo-dark.html"
            } else {
                "https://mobileapi.newsapp.example/static/contact-info/app-contactinfo-light.html"
            }
            setContent { ContactInfoView(contactInfoPageUrl) }
        }
    }
}
