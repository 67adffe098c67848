/*
 * Shows a thumbnail over a video and toggles it as the player's content state changes.
 * setVideoView registers this view as a state listener on the video's player manager, and each
 * reported state then drives updateThumbnailState. That method sets the thumbnail's visibility
 * and, outside Ready and Buffering, loads an image from the media source, sized to the view's
 * width. release unregisters the listener and only has an effect after setVideoView has stored a
 * video.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.preview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import nl.garnolin.mcdpg.amalia.common.view.ext.loadUrl
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgControlsPreviewAmaliaBinding
import nl.garnolin.mcdpg.amalia.video.ui.view.video.VideoView

/**
 * Preview controls view
 */
class PreviewControls @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DefaultStateListener {

    /**
     * Kept only so release can reach the same video's player manager to unregister.
     */
    private var video: VideoView? = null

    private val binding = McdpgControlsPreviewAmaliaBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private fun updateThumbnailState(state: ContentState) {
        // The thumbnail is hidden only while prepared content is buffering or playing
        binding.thumbnail.visibility = when (state) {
            is ContentState.Buffering -> if (state.isPrepared) {
                // Buffering with isPrepared false, as on a first load, keeps the thumbnail visible
                // instead.
                View.INVISIBLE
            } else {
                VISIBLE
            }

            is ContentState.Ready -> if (state.isPlaying) {
                View.INVISIBLE
            } else {
                VISIBLE
            }

            is ContentState.Completed -> VISIBLE
            is ContentState.Idle -> VISIBLE
            else -> VISIBLE
        }

        // Ready and Buffering leave the current image untouched; every other state reloads it from
        // the media source.
        when (state) {
            is ContentState.Ready -> {}
            is ContentState.Buffering -> {}
            else -> {
                if (state.mediaSource is UrlMediaSource) {
                    val urlMediaSource = state.mediaSource as UrlMediaSource
                    // Posting defers the load until the view has been laid out, so the width
                    // passed to buildUrl is the measured one rather than zero.
                    binding.thumbnail.post {
                        val width = binding.thumbnail.width
                        val thumbnailImage = urlMediaSource.thumbnailImage
                        if (thumbnailImage != null) {
                            binding.thumbnail.loadUrl(thumbnailImage.buildUrl(width))
                        } else {
                            // Without a thumbnail image, the source's plain thumbnail string is
                            // loaded instead.
                            binding.thumbnail.loadUrl(urlMediaSource.thumbnail ?: "")
                        }
                    }
                }
                (state.mediaSource as? MyChannelsMediaSource)
                    ?.extra
                    ?.productionInfo
                    ?.let { productionInfo ->
                        binding.thumbnail.post {
                            val width = binding.thumbnail.width
                            // The production image, when present, is built for the measured width
                            // in the same way.
                            binding.thumbnail.loadUrl(productionInfo.image?.buildUrl(width) ?: "")
                        }
                    }

                (state.mediaSource as? ProductionMediaSource)?.let { productionMediaSource ->
                    productionMediaSource.productionInfo?.let {
                        binding.thumbnail.post {
                            val width = binding.thumbnail.width
                            binding.thumbnail.loadUrl(it.image?.buildUrl(width) ?: "")
                        }
                    }
                }
            }
        }
    }

    fun setVideoView(videoView: VideoView) {
        this.video = videoView
        // When the video has no player manager yet, no listener is added and the thumbnail never
        // reacts to state changes.
        videoView.playerManager?.addStateListener(this)
    }

    override fun onStateChanged(state: ContentState) {
        updateThumbnailState(state)
    }

    fun release() {
        // Does nothing if setVideoView was never called.
        video?.playerManager?.removeStateListener(this)
    }
}
