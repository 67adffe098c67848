/*
 * Hosts the game player screen, which gets its configuration as an intent extra set by
 * createIntent. On creation it first applies the orientation setting, then registers a back
 * handler, and only then passes the config and a close callback to the composable root. A back
 * press does not leave the screen directly. It asks for confirmation through an injected
 * dispatcher, and only a confirmed action finishes the activity. The composable root closes the
 * screen through that same close path.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity

import org.koin.core.component.inject

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.GameDestinationPlayerRoot
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.util.platform.actionconfirmation.AmaliaActionConfirmationDispatcher
import nl.garnolin.mcdpg.amalia.util.platform.arguments.args
import nl.garnolin.mcdpg.amalia.util.platform.orientation.OrientationLocker
import nl.garnolin.mcdpg.amalia.util.platform.systemui.SystemUiVisibilityManager

internal class GamesDestinationPlayerActivity : AppCompatActivity(), AmaliaKoinComponent {

    companion object {

        private const val ARG_CONFIG = "ARG_CONFIG"

        fun createIntent(
            context: Context,
            config: GamePlayerConfig
        ): Intent = Intent(context, GamesDestinationPlayerActivity::class.java)
            .putExtra(ARG_CONFIG, config)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }

    private val config: GamePlayerConfig by args(ARG_CONFIG)

    private val exitConfirmationDispatcher: AmaliaActionConfirmationDispatcher by inject()
    private val stringProvider: StringProvider by inject()
    private val systemUiManager: SystemUiVisibilityManager by inject()

    private val lockerFactory = OrientationLocker.Factory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before setContent so the orientation lock and hidden system UI are in place before
        // the game content is set.
        lockOrientationOnLandscape()
        setupExitConfirmationDispatcher()

        setContent {
            GameDestinationPlayerRoot(config, ::close)
        }
    }

    private fun lockOrientationOnLandscape() {
        // Portrait still maps to a lock value, but the check below skips it, so a portrait config
        // gets no lock and keeps the system UI visible.
        val orientation = when (config.orientation) {
            GamePlayerConfig.Orientation.Portrait -> OrientationLocker.LockOrientation.Portrait
            GamePlayerConfig.Orientation.Landscape -> OrientationLocker.LockOrientation.Landscape
        }

        // Only lock for Landscape
        if (orientation == OrientationLocker.LockOrientation.Landscape) {
            // The locker is registered as a lifecycle observer, so it follows this activity's
            // lifecycle instead of being called by hand.
            lockerFactory.create(
                activity = this,
                lockOrientation = orientation
            ).also(lifecycle::addObserver)

            systemUiManager.hide(this)
        }
    }

    private fun setupExitConfirmationDispatcher() {
        // Passing this as the owner ties the callback to the activity's lifecycle. It is active
        // only while the activity is at least started and is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressed = {
            exitConfirmationDispatcher.invoke(
                confirmationText = stringProvider.getString(StringKey.Media.Game.ConfirmExitGame),
                onActionConfirmed = ::close
            )
        })
    }

    /**
     * Shared exit point for the confirmed back action and the composable root.
     */
    private fun close() {
        finish()
    }
}
