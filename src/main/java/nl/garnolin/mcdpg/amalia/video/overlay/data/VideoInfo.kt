/*
 * A video title paired with preformatted date text, which can only be constructed inside this
 * module.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.data

data class VideoInfo internal constructor(
    val title: String,
    val dateText: String,
)
