/*
 * Builds the settings screen as a Compose view inside a fragment and sends each menu tap to a
 * navigation destination, an external page, widget pinning or privacy consent, logging every tap
 * and page view to analytics. A dark mode choice goes through tryApplyMode. When a login is
 * needed, that change is handed to a login dialog, and the chosen value comes back through the
 * current back stack entry's saved state handle, where subscribeOnLoginWallSuccessfulChange
 * applies it. A second saved-state observer restores the toolbar's back icon after a dismiss
 * signal. Both observers are bound to the view lifecycle.
 */
package com.pritefen.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics.AnalyticsService2
import app.compose.AppTheme
import app.extensions.isEnabledFlag
import app.extensions.requestWidgetPin
import app.notification2.openUrl
import app.theme.DarkMode
import app.theme.ThemeManager
import authentication.AuthSessionStore
import com.pritefen.push.PushChannelViewModel
import com.mecom.bd.nl.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SettingsFragment : HiltSettingsFragment() {

    /**
     * Scoped to the activity, so the loaded push channel state outlives this fragment's view and
     * is shared with whatever else in the activity uses it.
     */
    private val pushViewModel: PushChannelViewModel by activityViewModels()
    /**
     * Assigned in onViewCreated and read later from a coroutine in the dismiss observer. It stays
     * null if the activity layout has no settings_toolbar.
     */
    private var toolbar: SettingsToolbar? = null

    /**
     * The tap is tracked before dispatch, so even items that fall to the else branch and do
     * nothing are still counted.
     */
    private fun handleClick(item: SettingsItem, name: String) {
        trackMenuClick(name)
        when (item) {
            SettingsItem.PRIVACY -> {
                // The let skips the action when the fragment is no longer attached and activity or
                // context is null, as it does for the widget item.
                activity?.let { it.openPrivacyConsent() }
            }
            SettingsItem.APP_INFO -> {
                findNavController().navigate(R.id.action_app_info, null)
            }
            SettingsItem.CONTACT_INFO -> {
                findNavController().navigate(R.id.action_home_settings_to_contact_info_fragment, null)
            }
            SettingsItem.WIDGET -> {
                context?.let { it.requestWidgetPin() }
            }
            SettingsItem.NOTIFICATIONS_OVERVIEW -> {
                findNavController().navigate(R.id.action_push_overview, null)
            }
            SettingsItem.TERMS_OF_USE -> {
                findNavController().navigate(R.id.action_to_terms_of_use_fragment)
            }
            SettingsItem.REMOVE_ACCOUNT -> {
                val removeAccountUrl = "https://privacyrechten.publisher.example/nl"
                if (!removeAccountUrl.isBlank()) {
                    activity?.let { it.openUrl(removeAccountUrl) }
                }
            }
            else -> Unit
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // Runs on every view creation, before composition starts.
            pushViewModel.loadPushChannels()
            // Read once per created view. Later changes live only in the remembered Compose state
            // below.
            val darkMode = app.theme.DarkMode.resolveFromPreferences(this.context)

            val settingsToolbar = requireActivity().findViewById<SettingsToolbar>(R.id.settings_toolbar)
            // Goes through SettingsToolbar.setTitle, which writes into its own title text view.
            settingsToolbar?.title = getString(R.string.settings)
            setContent {
                AppTheme {
                    // Survives recomposition but not view recreation, which reads the preference
                    // again.
                    var mode by remember { mutableStateOf(darkMode) }
                    SettingsView(
                        mode,
                        {
                            // The shown selection changes only when the mode was applied at once.
                            // When the change went to the login dialog, the old selection stays.
                            if (tryApplyMode(it, this.context)) {
                                mode = it
                            }
                        },
                        ::handleClick
                    )
                }
            }
        }
    }

    /**
     * Returns true after applying the mode directly and false when navigation to the login dialog
     * takes over the change.
     */
    private fun tryApplyMode(mode: app.theme.DarkMode, context: Context): Boolean {
        // Without a login the dark mode change goes through the login dialog first
        if ("disabled".isEnabledFlag() && !AuthSessionStore.isLoggedIn()) {
            // The dialog gets the mode's preference key, and the result is read back under
            // dark_mode_preference_value on this entry's saved state handle.
            val action = SettingsDirections.actionToDarkModeLoginDialog(
                R.string.dark_mode_dialog_description,
                R.drawable.ic_baseline_wb_sunny_24,
                R.string.dark_mode_title,
                mode.preferenceKey
            )
            findNavController().navigate(action)
            return false
        }

        ThemeManager.setDarkMode(mode, context)
        return true
    }

    private fun subscribeOnDismiss() {
        findNavController().currentBackStackEntry?.savedStateHandle?.apply {
            // Any value under DISMISS_KEY, whatever its content, resets the back icon half a
            // second later.
            getLiveData<String>("DISMISS_KEY").observe(viewLifecycleOwner) { _ ->
                lifecycleScope.launch {
                    delay(500)
                    toolbar?.setBackNavigationIcon()
                }
            }
        }
    }

    private fun subscribeOnLoginWallSuccessfulChange() {
        findNavController().currentBackStackEntry?.savedStateHandle?.apply {
            getLiveData<String?>("dark_mode_preference_value").observe(viewLifecycleOwner) { darkModeValue ->
                if (darkModeValue == null) return@observe
                set<String>("dark_mode_preference_value", null)
                lifecycleScope.launch {
                    delay(500)
                    // Runs on the fragment's lifecycle scope, so it is cancelled if the fragment
                    // is destroyed during the delay.
                    ThemeManager.setDarkMode(
                        app.theme.DarkMode.findByPreferenceValue(requireContext(), darkModeValue),
                        requireContext()
                    )
                }
            }
        }
    }

    private fun trackMenuClick(name: String?) {
        // The name is nullable, so the text entry may be null.
        val propstrack = hashMapOf(
            "type" to "settings_menu",
            "text" to name
        )
        analytics.AnalyticsService2.trackEvent("menu_click", propstrack)
    }

    private fun trackPageView() {
        val propstrack = hashMapOf(
            "page_type" to "other",
            "page_screen_name" to "instellingen",
            "page_navpath" to "|instellingen|",
            "page_category" to "instellingen"
        )

        analytics.AnalyticsService2.trackScreenInfo(propstrack, requireContext())
    }

    override fun onStart() {
        super.onStart()
        // Fires on every start, so coming back to this screen from a destination or from the
        // background counts as another page view.
        trackPageView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = requireActivity().findViewById<SettingsToolbar>(R.id.settings_toolbar)
        toolbar?.setBackNavigationIcon()
        // Both observers use viewLifecycleOwner, so they are removed with the view and registered
        // again when it is recreated.
        subscribeOnLoginWallSuccessfulChange()
        subscribeOnDismiss()
    }
}
