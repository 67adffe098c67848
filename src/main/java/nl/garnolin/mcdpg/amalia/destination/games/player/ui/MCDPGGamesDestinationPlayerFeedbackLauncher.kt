package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import android.content.Context

/**
 * The Amalia games destination player feedback launcher
 *
 */
fun interface MCDPGGamesDestinationPlayerFeedbackLauncher {
    /**
     * Launch feedback
     *
     * @param context The [Context]
     */
    fun launchFeedback(context: Context)
}
