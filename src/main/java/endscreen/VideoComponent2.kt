/*
 * Base class for video asset components: it keeps the asset, core input, context and loggers, and
 * fans progress ticks and the end-of-creative event out to registered CreativeProgressListeners in
 * registration order. Subclasses supply onAttachMediaView and release, and attachMediaView clears
 * the media view before calling the subclass hook.
 */
package endscreen

import android.content.Context
import logging.Loggers
import player.CreativeProgressListener
import tv.teads.sdk.core.a_2
import tv.teads.sdk.core.components.AssetComponent
import tv.teads.sdk.core.model.VideoAsset
import tv.teads.sdk.renderer.MediaView

internal abstract class VideoComponent2(videoAsset: VideoAsset, protected val adCoreInput: a_2, protected val context: Context, protected val loggers: Loggers) : AssetComponent(videoAsset, adCoreInput) {

    protected val videoAsset: VideoAsset = videoAsset
    /**
     * Listeners are never removed, and adding the same listener twice makes it receive each event
     * twice.
     */
    private val creativeProgressListeners = mutableListOf<CreativeProgressListener>()

    val duration: Float
        get() = videoAsset.g()

    fun notifyCreativeProgressEnded() {
        creativeProgressListeners.forEach {
            it.showBlurredBackground()
        }
    }

    protected abstract fun onAttachMediaView(mediaView: MediaView)

    open fun attachMediaView(mediaView: MediaView) {
        super.attach(mediaView)

        mediaView.removeAllViews()

        onAttachMediaView(mediaView)
    }

    fun notifyCreativeProgress(progressMs: Long) {
        creativeProgressListeners.forEach {
            it.onProgress(progressMs)
        }
    }

    fun addCreativeProgressListener(creativeProgressListener: CreativeProgressListener) {
        creativeProgressListeners.add(creativeProgressListener)
    }

    abstract fun release()
}
