/*
 * Shows the Compose push overview screen in the same layout as the channel list, with a
 * PushChannelViewModel shared through the host activity. Taps in the screen come back through
 * onNavigate, which logs a menu_click event and then routes by SettingsItem. The news item opens
 * the push settings action, and a tag namespace item opens the tag overview with the tapped text
 * as its namespaceId argument. Lifecycle handling matches the list fragment: options menu and up
 * arrow in onCreate, compose setup in onViewCreated, title in onResume.
 */
package com.pritefen.push

import analytics.AnalyticsService2
import androidx.core.view.ViewCompat
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.pritefen.settings.SettingsItem
import com.mecom.bd.nl.R
import theme.AppTheme

class PushOverviewFragment : Fragment(R.layout.push_notifications_channels_list) {

    private val viewModel: PushChannelViewModel by viewModels(
        ownerProducer = { this.requireActivity() },
        extrasProducer = { this.requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { this.requireActivity().defaultViewModelProviderFactory }
    )

    private fun initComposeView(composeView: ComposeView) {
        composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    PushOverviewScreen(viewModel,
                        onNavigate = this@PushOverviewFragment::onNavigate
                    )
                }
            }
        }
    }

    /**
     * text is both the analytics label and, for tag namespaces, the namespace id, so the screen
     * has to pass the namespace id as text for that item.
     */
    private fun onNavigate(item: SettingsItem, text: String) {
        trackMenuClick(text)

        // Items other than these two are logged above but cause no navigation.
        when (item) {
            SettingsItem.NOTIFICATIONS_NEWS -> findNavController().navigate(R.id.action_push_settings, null)
            SettingsItem.NOTIFICATIONS_TAG_NAMESPACE -> {
                val args = bundleOf("namespaceId" to text)
                findNavController().navigate(R.id.action_to_push_tag_overview, args)
            }
            else -> { /* Do nothing for others */ }
        }
    }

    private fun trackMenuClick(text: String) {
        val data = hashMapOf<String, Any>("type" to "settings_menu", "text" to text)
        AnalyticsService2.trackEvent("menu_click", data)
    }

    /**
     * Sends the same page details as the list fragment, so both screens report as
     * instellingen/algemeen.
     */
    private fun trackSettingsPage() {
        val pageDetails = hashMapOf(
            "page_type" to "other",
            "page_screen_name" to "instellingen/algemeen",
            "page_navpath" to "|instellingen|algemeen|",
            "page_category" to "instellingen"
        )
        AnalyticsService2.trackScreenInfo(pageDetails, requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        (activity as AppCompatActivity).supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        trackSettingsPage()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            findNavController().navigateUp()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The title is set on each resume, so it comes back after a return from screens that set their
     * own, such as the channel list.
     */
    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.apply {
            title = getString(R.string.push_overview_title)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val composeView: ComposeView = ViewCompat.requireViewById<ComposeView>(view, R.id.push_channels_compose)
        initComposeView(composeView)
    }

}
