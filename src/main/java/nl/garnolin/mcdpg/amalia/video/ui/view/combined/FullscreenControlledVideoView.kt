/*
 * Fullscreen variant whose only change is moving its video view onto the fullscreen stack index.
 * It does this in init, before any setSource, so the ad container is registered on that index too.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.combined

import android.content.Context
import android.util.AttributeSet

import nl.garnolin.mcdpg.amalia.player.common.stack.StackIndex

/**
 * Combines a VideoView and a ControlsContainer into a FrameLayout.
 */
class FullscreenControlledVideoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ControlledVideoView(context, attributeSet) {

    init {
        binding.videoview.stackIndex = StackIndex.FULLSCREEN
    }
}
