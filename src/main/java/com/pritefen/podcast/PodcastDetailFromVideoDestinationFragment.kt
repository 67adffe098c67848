/*
 * Hosts a Compose podcast destination screen inside a fragment, keyed by a show id taken from the
 * fragment arguments. The view disposes of its composition when its view lifecycle ends. Back
 * navigation from the composable is routed to the navigation controller, and an analytics event is
 * logged each time the view is created.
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
import com.pritefen.mcdpg.PodcastDestinationFromVideoDestination

class PodcastDetailFromVideoDestinationFragment : Fragment() {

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

            // A missing argument bundle or key gives an empty id rather than null.
            val showId = arguments?.getString("showId") ?: ""

            setContent {
                PodcastDestinationFromVideoDestination(
                    showId,
                    onBack = ::onBack
                )
            }
            // Runs at view creation, before the content is composed, and again whenever the view
            // is recreated.
            AnalyticsService.trackEvent("podcast_destination_opened", hashMapOf())
        }
    }

    private fun onBack() {
        // Pops to the previous destination in the navigation graph.
        findNavController().navigateUp()
    }

    companion object
}
