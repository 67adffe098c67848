package be.pellatix.advertising.video.player

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

/**
 * Keeps a [VideoState] in step with what the ad player reports.
 */
class ImaPlayerCallbacks(private val videoState: VideoState) : VideoAdPlayer.VideoAdPlayerCallback {
    override fun onLoaded(adMediaInfo: AdMediaInfo) {
        videoState.isReady().value = true
        videoState.isLoading().value = false
        videoState.ended().value = false
        videoState.adFailed().value = false
    }

    override fun onPlay(adMediaInfo: AdMediaInfo) {
        videoState.isLoading().value = false
        videoState.playing().value = true
        videoState.paused().value = false
    }

    override fun onResume(adMediaInfo: AdMediaInfo) {
        videoState.playing().value = true
        videoState.paused().value = false
    }

    override fun onPause(adMediaInfo: AdMediaInfo) {
        videoState.playing().value = false
        videoState.paused().value = true
    }

    override fun onBuffering(adMediaInfo: AdMediaInfo) {
        videoState.isLoading().value = true
    }

    override fun onAdProgress(adMediaInfo: AdMediaInfo, videoProgressUpdate: VideoProgressUpdate) {
        if (videoProgressUpdate != VideoProgressUpdate.VIDEO_TIME_NOT_READY) {
            videoState.remainingMillis().value =
                (videoProgressUpdate.durationMs - videoProgressUpdate.currentTimeMs).coerceAtLeast(0L)
        }
    }

    override fun onVolumeChanged(adMediaInfo: AdMediaInfo, percentage: Int) {
        videoState.muted().value = percentage == 0
        videoState.unmuted().value = percentage != 0
    }

    override fun onEnded(adMediaInfo: AdMediaInfo) {
        videoState.playing().value = false
        videoState.ended().value = true
        videoState.endFlag().value = true
    }

    override fun onContentComplete() {}

    override fun onError(adMediaInfo: AdMediaInfo) {
        videoState.playing().value = false
        videoState.adFailed().value = true
    }
}
