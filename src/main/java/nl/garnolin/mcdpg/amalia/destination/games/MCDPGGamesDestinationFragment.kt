/*
 * Fragment that hosts the games destination in Compose. It reads its route lazily from its
 * arguments and passes the base fragment's onFinish through as the callback.
 */
package nl.garnolin.mcdpg.amalia.destination.games

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import nl.garnolin.mcdpg.amalia.destination.common.ui.MCDPGDestinationFragment

public class MCDPGGamesDestinationFragment : MCDPGDestinationFragment() {
    private val route by FragmentArgumentProvider(
        key = DestinationArgument.ROUTE,
        fragment = this,
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(requireContext()).apply {
            // The route is first read inside this composition, so a missing or invalid argument
            // fails here rather than at construction.
            setContent {
                MCDPGGamesDestination(
                    route = route,
                    onFinish = ::onFinish,
                )
            }
        }
    }
}
