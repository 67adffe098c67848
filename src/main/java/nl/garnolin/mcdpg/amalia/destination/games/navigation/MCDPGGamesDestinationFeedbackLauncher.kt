/*
 * Contract for opening a feedback flow from an Android Context.
 */
package nl.garnolin.mcdpg.amalia.destination.games.navigation

import android.content.Context

interface MCDPGGamesDestinationFeedbackLauncher {
    fun launchFeedback(context: Context)
}
