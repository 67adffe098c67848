/*
 * Builds the Intent that opens a game overlay behind an authentication gate. The gate activity
 * gets auth content for the config's game id and a one-entry stack of follow-up intents, whose
 * only entry launches the game container. The container is a landscape fullscreen activity or an
 * overlay activity, chosen by the config, and both host GameOverlayFragment with the config stored
 * in its arguments.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGGameAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.common.activity.intentqueue.model.AmaliaNextIntent
import nl.garnolin.mcdpg.amalia.common.activity.intentqueue.model.AmaliaNextIntentStack
import nl.garnolin.mcdpg.amalia.common.activity.intentqueue.model.AmaliaNextIntentType
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayActivity
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayLandscapeFullscreenActivity
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayStyleFactory
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayTabletStyle

object AuthGameOverlayFactory {

    /**
     * Both container intents store the config under this key, so code reading the fragment
     * arguments must use the same key.
     */
    const val ARG_GAME_OVERLAY_CONFIG = "ARG_GAME_OVERLAY_CONFIG"

    /**
     * The game container is not launched here; it is handed to the gate as its queued next intent.
     */
    fun createAuthGameOverlayIntent(context: Context, config: GameOverlayConfig): Intent =
        AmaliaAuthGateActivity.newIntent(
            context = context,
            contentType = MCDPGGameAuthContent(config.gameId),
            nextIntents = createIntentStack(context, config)
        )

    private fun createIntentStack(context: Context, config: GameOverlayConfig) =
        AmaliaNextIntentStack(
            listOf(
                AmaliaNextIntent(
                    intentType = AmaliaNextIntentType.Activity,
                    intent = createGameContainerIntent(context, config)
                )
            )
        )

    private fun createGameContainerIntent(context: Context, config: GameOverlayConfig): Intent {
        // True picks the landscape fullscreen activity, which takes no style; false picks the
        // overlay activity with a tablet-aware style.
        val intent = if (config.isLandscape) {
            createLandscapeFullscreenIntent(context, config)
        } else {
            createOverlayIntent(context, config)
        }

        // With SINGLE_TOP, if the container activity is already on top of the task, Android
        // delivers the intent to that instance instead of creating another.
        return intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }

    private fun createLandscapeFullscreenIntent(context: Context, config: GameOverlayConfig) =
        AmaliaOverlayLandscapeFullscreenActivity.createIntent(
            context = context,
            fragmentClass = GameOverlayFragment::class.java,
            fragmentArgs = bundleOf(ARG_GAME_OVERLAY_CONFIG to config),
        )

    private fun createOverlayIntent(context: Context, config: GameOverlayConfig): Intent {
        // The factory is fetched from Koin on every call, so Koin must already hold an
        // AmaliaOverlayStyleFactory definition, or get fails.
        val styleFactory = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<AmaliaOverlayStyleFactory>()
        return AmaliaOverlayActivity.createIntent(
            context = context,
            fragmentClass = GameOverlayFragment::class.java,
            fragmentArgs = bundleOf(ARG_GAME_OVERLAY_CONFIG to config),
            style = styleFactory.getTabletAwareStyle(
                tabletStyle = AmaliaOverlayTabletStyle.Fullscreen,
                draggable = false
            )
        )
    }

}
