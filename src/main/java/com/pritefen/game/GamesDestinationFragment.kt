package com.pritefen.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import app.games.destination.GamesDestination

/**
 * The "Fun" tab: hosts the games destination of the media SDK. A "deeplink_games" argument opens
 * a game or page inside it.
 */
class GamesDestinationFragment : BaseGamesFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                GamesDestination(
                    arguments,
                    this@GamesDestinationFragment::onBack,
                )
            }
        }
    }

    private fun onBack() {
        findNavController().navigateUp()
    }
}
