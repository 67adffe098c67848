/*
 * Holds an optional player playback mode and article id drawn from external property maps.
 */
package nl.garnolin.mcdpg.amalia.tracking.player

internal data class AmaliaExternalTrackingProperties(
    val playerPlaybackMode: String?,
    val articleId: String?,

)
