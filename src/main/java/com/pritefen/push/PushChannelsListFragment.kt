/*
 * Hosts the Compose channel list screen in a fragment, with a PushChannelViewModel scoped to the
 * host activity. onCreate turns on the options menu and up arrow and sends screen analytics,
 * onViewCreated sets the compose content, and onResume sets the action bar title. The screen
 * requests permission only when its host is a SettingsActivity.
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
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.pritefen.settings.SettingsActivity
import com.mecom.bd.nl.R
import theme.AppTheme

class PushChannelsListFragment : BasePushChannelsListFragment(R.layout.push_notifications_channels_list) {

    /**
     * The owner, extras and factory all come from the activity, so this fragment and
     * PushOverviewFragment get one shared instance while they run in the same activity.
     */
    private val viewModel: PushChannelViewModel by viewModels(
        ownerProducer = { this.requireActivity() },
        extrasProducer = { this.requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { this.requireActivity().defaultViewModelProviderFactory }
    )

    private fun initComposeView(composeView: ComposeView) {
        composeView.apply {
            // The composition is disposed when the view's lifecycle ends, not the fragment's, so a
            // recreated view starts a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    PushChannelsListScreen(
                        requestPermission = activity is SettingsActivity,
                        viewModel = viewModel
                    )
                }
            }
        }
    }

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
        // Needed for onOptionsItemSelected to be called; the cast below throws if the host is not
        // an AppCompatActivity.
        setHasOptionsMenu(true)
        (activity as AppCompatActivity).supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        trackSettingsPage()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Navigates up for the home arrow but still returns the superclass result, so this method
        // never reports the item as consumed.
        if (item.itemId == android.R.id.home) {
            findNavController().navigateUp()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.apply {
            title = getString(R.string.settings_all_categories)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val composeView: ComposeView = ViewCompat.requireViewById<ComposeView>(view, R.id.push_channels_compose)
        initComposeView(composeView)
    }

}
