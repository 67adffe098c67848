/*
 * Hosts the video destination composable inside a fragment. The starting route is read from the
 * arguments bundle the first time composition needs it. The composable's finish callback is wired
 * to the fragment's onFinish.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import nl.garnolin.mcdpg.amalia.destination.common.ui.MCDPGDestinationFragment
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.MCDPGVideoDestinationRoute

/**
 * Amalia video destination android fragment.
 */
public class MCDPGVideoDestinationFragment : MCDPGDestinationFragment() {
    /**
     * Evaluated on first use inside setContent, not at construction, because the factory sets the
     * arguments only after it has created the fragment.
     */
    private val route: MCDPGVideoDestinationRoute by lazy {
        val bundle = arguments ?: throw IllegalArgumentException("No arguments passed")
        try {
            // A missing value fails with a NullPointerException, a wrong type with the exception below
            bundle.get(DestinationArgument.ROUTE) as MCDPGVideoDestinationRoute
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("${DestinationArgument.ROUTE} argument is required.")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                MCDPGVideoDestination(route = route, onFinish = ::onFinish)
            }
        }
    }
}
