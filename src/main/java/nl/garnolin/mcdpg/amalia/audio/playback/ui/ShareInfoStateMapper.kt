/*
 * Resolves the share info that the audio player may offer. It returns null when the Share feature
 * is not registered or the source is not a SharableMediaSource. Otherwise it returns the source's
 * shareInfo, and a null value is reported to the monitor instead of being thrown.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.ui

import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackFeature
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.SharableMediaSource

class ShareInfoStateMapper(
    private val featureRegistry: AmaliaModuleFeatureRegistry<AmaliaAudioPlaybackFeature>,
    private val monitor: Monitor,
) {

    private fun reportMissingShareInfo() {
        // The exception is only sent to the monitor, never thrown, so the caller still receives
        // null and continues.
        AmaliaIllegalStateException("Share info is expected. Cannot be null.").also { exception ->
            monitor.sendException(exception)
        }
    }

    fun getCurrentShareInfo(audioAmaliaMediaSource: AudioAmaliaMediaSource): ShareInfo? {
        // The feature check runs first, so no missing-info report is sent while sharing is
        // disabled.
        if (!featureRegistry.contains(AmaliaAudioPlaybackFeature.Share)) {
            return null
        }
        return when (audioAmaliaMediaSource) {
            // Non-sharable sources yield null silently; only a sharable source with null shareInfo
            // triggers a report.
            !is SharableMediaSource -> null
            else -> audioAmaliaMediaSource.shareInfo.also { shareInfo ->
                if (shareInfo == null) reportMissingShareInfo()
            }
        }
    }
}
