/*
 * Holds four player control flags, all defaulting to shown values, and converts them into a
 * string-keyed map for emission.
 */
package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ControlOptions(
  val fullscreenEnabled: Boolean = true,
  val playPauseEnabled: Boolean = true,
  val backgroundPlayback: Boolean = false,
  val recommendationsEnabled: Boolean = false,
) : java.io.Serializable, Emittable {
  /**
   * Builds a new map on each call, with one entry per flag holding its current Boolean value.
   */
  override fun toMap(): HashMap<String, Any> {
    return hashMapOf(
      Pair("fullscreenEnabled", fullscreenEnabled),
      Pair("playPauseEnabled", playPauseEnabled),
      Pair("backgroundPlayback", backgroundPlayback),
      Pair("recommendationEnabled", recommendationsEnabled)
    )
  }
}
