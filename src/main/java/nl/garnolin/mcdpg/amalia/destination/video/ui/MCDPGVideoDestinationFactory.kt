package nl.garnolin.mcdpg.amalia.destination.video.ui

import android.os.Bundle

import androidx.core.os.bundleOf

import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.MCDPGVideoDestinationRoute

/**
 * A factory for creating an Amalia Video [MCDPGVideoDestinationFragment] a [Fragment] based destination.
 */
public class MCDPGVideoDestinationFactory {
    /**
     * bundleOf only accepts values a Bundle can hold. The route type must stay storable in a
     * Bundle, or this call throws.
     */
    private fun createArguments(route: MCDPGVideoDestinationRoute): Bundle {
        return bundleOf(DestinationArgument.ROUTE to route)
    }

    /**
     * Create a [MCDPGVideoDestinationFragment] with the given [route].
     */
    public fun createDestinationFragment(route: MCDPGVideoDestinationRoute = MCDPGVideoDestinationRoute.Home): MCDPGVideoDestinationFragment {
        // The route goes in as fragment arguments, so it is still available when the system
        // recreates the fragment. Without a route argument, Home is used.
        return MCDPGVideoDestinationFragment().apply {
            arguments = createArguments(route)
        }
    }
}
