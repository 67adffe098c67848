/*
 * A ControlledVideoView for the overlay. On construction it marks its inner video view as
 * belonging to the overlay stack. On every setSource it tags the media source with a
 * NativeOverlayUsecase, coloured from the current theme, before handing it to the base class.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui.widget

import android.content.Context
import android.util.AttributeSet

import nl.garnolin.mcdpg.amalia.player.common.playerusecase.NativeOverlayUsecase
import nl.garnolin.mcdpg.amalia.player.common.stack.StackIndex
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.resolve.SourceResolverCallback
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.util.platform.ext.getColorFromAttr
import nl.garnolin.mcdpg.amalia.video.overlay.R
import nl.garnolin.mcdpg.amalia.video.ui.view.combined.ControlledVideoView

internal class OverlayControlledVideoView
@JvmOverloads
constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ControlledVideoView(context, attributeSet) {

    init {
        binding.videoview.stackIndex = StackIndex.OVERLAY
    }

    // Mutates the given source in place and returns that same instance; colorPrimary and
    // colorOnPrimary are read from the context's theme on each call, not cached.
    private fun applyUsecase(videoSource: VideoAmaliaMediaSource): VideoAmaliaMediaSource {
        videoSource.usecase =
            NativeOverlayUsecase(
                context.getColorFromAttr(R.attr.colorPrimary),
                context.getColorFromAttr(R.attr.colorOnPrimary)
            )
        return videoSource
    }

    override fun setSource(
        videoSource: VideoAmaliaMediaSource?,
        positionMs: String?,
        callback: SourceResolverCallback?
    ) {
        // A null source is forwarded unchanged, without a usecase.
        super.setSource(videoSource?.let { applyUsecase(it) }, positionMs, callback)
    }
}
