/*
 * Receives a seek gesture: its start, each dragged position, and the final position on release.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.listener

internal interface SeekbarListener {
  fun onSeeking(position: Long)
  fun onSeekingStart()
  fun onSeekingStop(position: Long)
}
