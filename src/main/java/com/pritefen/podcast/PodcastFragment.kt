/*
 * Wraps the Compose podcast destination in a fragment so the navigation graph can host it. The
 * whole, possibly null, argument bundle is passed to the composable, and back presses from it are
 * routed to navigateUp. An opened event is logged each time the view is created.
 */
package com.pritefen.podcast

import analytics.AnalyticsService
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.pritefen.mcdpg.PodcastDestination

class PodcastFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                PodcastDestination(
                    arguments,
                    onBack = ::onBack
                )
            }
            // Logged on each view creation, not only on the first open.
            AnalyticsService.trackEvent("podcast_destination_opened", hashMapOf())
        }
    }

    private fun onBack() {
        findNavController().navigateUp()
    }

}
