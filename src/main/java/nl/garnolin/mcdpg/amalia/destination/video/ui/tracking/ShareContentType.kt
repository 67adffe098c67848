/*
 * Pairs a shared item's id with a fixed type name, "show" for shows and "episode" for videos.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.tracking

sealed class ShareContentType(
  open val id: String,
  val typeName: String,
) {
  data class Show(override val id: String) : ShareContentType(id, "show")
  data class Video(override val id: String) : ShareContentType(id, "episode")
}
