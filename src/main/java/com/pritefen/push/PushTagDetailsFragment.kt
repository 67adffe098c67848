/*
 * Shows the push settings for one namespace inside a Compose view hosted by a layout. When the
 * view is created, it passes the namespaceId argument to an activity-scoped view model and then
 * sets the Compose content. onCreate turns on the up button and reports screen analytics. onResume
 * titles the action bar with the view model's selected namespace, or the all-categories string
 * when none is selected.
 */
package com.pritefen.push

import androidx.core.view.ViewCompat
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import analytics.AnalyticsService2
import theme.AppTheme
import com.mecom.bd.nl.R

/**
 * Individual tag named filter (push notifications) of specific named tag.
 */
class PushTagDetailsFragment: BasePushTagDetailsFragment(R.layout.push_notifications_channels_list) {

    private fun initComposeView(view: ComposeView) {
        // Disposes the composition when the view leaves the window or is released from a pooling
        // container, not when the fragment's lifecycle ends.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        view.setContent {
            AppTheme {
                TagPushDetailScreen(viewModel)
            }
        }
    }

    /**
     * Scoped to the host activity, so the selected namespace and UI state are shared with other
     * fragments of that activity.
     */
    private val viewModel by activityViewModels<PushChannelViewModel>()

    companion object

    /**
     * A missing arguments bundle or key yields an empty string, which is still passed to
     * selectNamespace.
     */
    private val namespaceId by lazy { arguments?.getString("namespaceId") ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for this fragment to receive onOptionsItemSelected for the up button.
        setHasOptionsMenu(true)

        (activity as AppCompatActivity).supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        val analyticsMap = hashMapOf(
            "page_type" to "other",
            "page_screen_name" to "instellingen/algemeen",
            "page_navpath" to "|instellingen|algemeen|",
            "page_category" to "instellingen")
        AnalyticsService2.trackScreenInfo(analyticsMap, requireContext())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handles the up button by navigating up, then still defers to the superclass for the
        // return value.
        if (item.itemId == android.R.id.home) {
            findNavController().navigateUp()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.run {
            // Reads the state's current value once, so the title does not change if the namespace
            // changes while the fragment stays resumed.
            val namespace = viewModel.uiState.value.selectedNamespace
            title = namespace?.title ?: getString(R.string.settings_all_categories)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.selectNamespace(namespaceId)
        // Throws if the layout lacks the push_channels_compose view.
        val composeView = ViewCompat.requireViewById<ComposeView>(view, R.id.push_channels_compose)
        initComposeView(composeView)
    }

}
