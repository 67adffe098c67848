/*
 * Hosts the game overlay as a Compose view. The config read from the fragment arguments goes to
 * Root. Root's close button and the back handler both reach the overlay close listener. Back
 * presses go through the exit confirmation dispatcher with a localized message instead of closing
 * at once.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.Root
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.overlay.ext.findOverlayCloseListener
import nl.garnolin.mcdpg.amalia.util.platform.actionconfirmation.AmaliaActionConfirmationDispatcher
import nl.garnolin.mcdpg.amalia.util.platform.arguments.args
import nl.garnolin.mcdpg.amalia.util.platform.ext.findOnBackPressedDispatcherOwner
import nl.garnolin.mcdpg.amalia.util.platform.ext.onBackPressed

internal class GameOverlayFragment : Fragment() {
    /**
     * The config is read from the arguments under this key, so the key must match the one used
     * when the arguments are set.
     */
    private val config by args<GameOverlayConfig>("ARG_GAME_OVERLAY_CONFIG")

    /**
     * This is resolved in a field initializer, so Koin must be set up before the fragment instance
     * is constructed.
     */
    private val exitConfirmationDispatcher: AmaliaActionConfirmationDispatcher =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                // If no overlay close listener is found, the ?. turns the close click into a
                // no-op.
                Root(config = config, onClose = {
                    findOverlayCloseListener()?.onOverlayCloseClicked()
                })
            }
            // This runs inside onCreateView, where viewLifecycleOwner already exists, so a handler
            // is registered for each created view.
            setupExitConfirmationDispatcher()
        }

    private fun setupExitConfirmationDispatcher(
        stringProvider: StringProvider = AmaliaKoinContext.getInstance()
            .requireKoin("Inject koin instances").get()
    ) {
        findOnBackPressedDispatcherOwner()?.onBackPressed(viewLifecycleOwner) {
            // The close action is only handed over as a callback together with the ConfirmExitGame
            // text, and the dispatcher decides whether it runs.
            exitConfirmationDispatcher(stringProvider.getString(StringKey.Media.Game.ConfirmExitGame)) {
                findOverlayCloseListener()?.onOverlayCloseClicked()
            }
        }
    }
}
