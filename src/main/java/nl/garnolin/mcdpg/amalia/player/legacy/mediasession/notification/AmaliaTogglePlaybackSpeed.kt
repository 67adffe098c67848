/*
 * Custom session action for playback speed that carries the current speed, which defaults to 1.0f.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.notification

/**
 * The adapter matches this action by type with is, because instances differ by their speed value.
 */
internal data class AmaliaTogglePlaybackSpeed(
  val currentSpeed: Float = 1.0f
) : AmaliaCustomAction(actionName = "Playback Speed")
