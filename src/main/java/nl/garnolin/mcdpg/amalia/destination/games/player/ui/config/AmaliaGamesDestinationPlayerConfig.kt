package nl.garnolin.mcdpg.amalia.destination.games.player.ui.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Configuration for launching [GamesDestinationPlayerVerifierActivity].
 */
@Parcelize
data class AmaliaGamesDestinationPlayerConfig(
  val publicationId: String,
  val startParams: Map<String, String>,
) : Parcelable
