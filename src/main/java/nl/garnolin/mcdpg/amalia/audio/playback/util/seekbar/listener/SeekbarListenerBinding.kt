/*
 * Adapts the seekbar's change callbacks to a SeekbarListener, passing on only user-driven progress
 * changes plus the touch start and stop events.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.listener

import nl.garnolin.mcdpg.amalia.common.view.seekbar.MCDPGSeekbar
import nl.garnolin.mcdpg.amalia.common.view.seekbar.OnSeekChangeListener
import nl.garnolin.mcdpg.amalia.common.view.seekbar.SeekParams

/**
 * Bind a SeekbarListener to the MCDPGSeekbar.
 */
@Suppress("UseIfInsteadOfWhen")
internal fun MCDPGSeekbar.bind(listener: SeekbarListener) =

    setOnSeekChangeListener(object : OnSeekChangeListener {
      override fun onSeeking(seekParams: SeekParams) {
        // guard: event was an actual end user seek
        if (!seekParams.fromUser) return

        listener.onSeeking(position = seekParams.progress)
      }

      override fun onStartTrackingTouch(seekBar: MCDPGSeekbar) {
        listener.onSeekingStart()
      }

      override fun onStopTrackingTouch(seekBar: MCDPGSeekbar) {
        // The stop event reads the seekbar's current progress, so the final position arrives even
        // when the preceding onSeeking events were filtered out.
        listener.onSeekingStop(position = seekBar.progress)
      }
    })
