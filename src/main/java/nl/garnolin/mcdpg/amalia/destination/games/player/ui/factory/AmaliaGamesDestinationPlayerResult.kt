/*
 * Parcelable outcome of the games destination player: either the single Success object or an Error
 * subtype that carries display text.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Result of the games destination player.
 *
 *   @see Parcelable
 */
sealed interface AmaliaGamesDestinationPlayerResult : Parcelable {
  @Parcelize
  object Success : AmaliaGamesDestinationPlayerResult

  sealed interface Error : AmaliaGamesDestinationPlayerResult {
    /**
     * Carries the title, message and cta strings for the publication-gone error.
     */
    @Parcelize
    data class GamePublicationGone(
      val title: String,
      val message: String,
      val cta: String,
    ) : Error,
      Parcelable
  }
}
