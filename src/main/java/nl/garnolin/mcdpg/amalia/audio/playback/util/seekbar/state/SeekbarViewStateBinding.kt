/*
 * Pushes every field of a SeekbarViewState onto the seekbar; the thumb is hidden whenever
 * isThumbVisible is false.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.state

import nl.garnolin.mcdpg.amalia.common.view.seekbar.MCDPGSeekbar

/**
 * Bind a SeekbarViewState to the MCDPGSeekbar.
 */
internal fun MCDPGSeekbar.bind(viewState: SeekbarViewState) {
  setUserSeekAble(viewState.isSeekEnabled)
  hideThumb(!viewState.isThumbVisible)

  setMax(viewState.max)
  setProgress(viewState.progress)
  setSecondaryProgress(viewState.secondaryProgress)
}
