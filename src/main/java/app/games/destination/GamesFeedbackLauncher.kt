/*
 * Implements both the destination-level and the player-level feedback launcher interfaces with one
 * action: starting the games feedback activity.
 */
package app.games.destination

import android.content.Context
import android.content.Intent
import com.pritefen.game.GamesDestinationFeedbackActivity
import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationFeedbackLauncher
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.MCDPGGamesDestinationPlayerFeedbackLauncher

class GamesFeedbackLauncher :
    MCDPGGamesDestinationFeedbackLauncher,
    MCDPGGamesDestinationPlayerFeedbackLauncher {

    override fun launchFeedback(activityContext: Context) {
        // No new-task flag is added, so this relies on being given an Activity context, as the
        // parameter name expects.
        activityContext.startActivity(
            Intent(activityContext, GamesDestinationFeedbackActivity::class.java)
        )
    }
}
