/*
 * Hosts the Compose video destination in a fragment. It hands the destination the fragment
 * arguments and a back action that navigates up, and it logs an open event.
 */
package com.pritefen.video

import analytics.AnalyticsService2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.pritefen.mcdpg.VideoDestination

class VideoFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the view's lifecycle, because the fragment can outlive its view
            // while on the back stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                VideoDestination(
                    arguments,
                    this@VideoFragment::onBack,
                )
            }
        }.also {
            // Runs on every view creation, including a return from the back stack, and sends an
            // empty property map.
            AnalyticsService2.trackEvent(
                key = "video_destination_opened",
                analyticsMap = HashMap(),
            )
        }
    }

    private fun onBack() {
        findNavController().navigateUp()
    }
}
