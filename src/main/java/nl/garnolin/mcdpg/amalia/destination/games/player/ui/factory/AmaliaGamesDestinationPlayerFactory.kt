package nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerVerifierActivity
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig

/**
 * Factory for creating the [Intent] to launch [GamesDestinationPlayerVerifierActivity].
 */
class AmaliaGamesDestinationPlayerFactory {

  /**
   * Creates an [Intent] for the [GamesDestinationPlayerVerifierActivity] with the specified [config].
   *
   * @param context The [Context] in which the intent is used.
   * @return The [Intent] to launch the [GamesDestinationPlayerVerifierActivity].
   */
  fun create(context: Context, config: AmaliaGamesDestinationPlayerConfig): Intent {
    // Both this factory and the result contract go through newIntent, so launching directly and
    // launching through the contract build the same intent.
    return GamesDestinationPlayerVerifierActivity.newIntent(context, config)
  }
}
