/*
 * Picks the share data for the playing video, gated by the Share feature flag. When the flag is
 * on, it returns the shareInfo of the recommendation whose mcId matches. It reports a monitoring
 * exception when no entry matches or the matching entry has no share info. When the flag is off,
 * it returns null and reports nothing.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui

import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.video.overlay.AmaliaVideoOverlayFeature
import nl.garnolin.mcdpg.amalia.video.overlay.data.OverlayRecommendation

internal class AmaliaShareInfoStateMapper(
    private val featureRegistry: AmaliaModuleFeatureRegistry<AmaliaVideoOverlayFeature>,
    private val monitor: Monitor
) {
    fun getCurrentShareInfo(
        recommendations: List<OverlayRecommendation>,
        mcId: String
    ): ShareInfo? {
        val shareFeatureEnabled = featureRegistry.contains(AmaliaVideoOverlayFeature.Share)
        return if (shareFeatureEnabled) {
            // find takes the first match, so duplicate mcIds resolve to the earliest entry in the
            // list.
            recommendations.find { it.mcId == mcId }?.shareInfo.also { shareInfo ->
                reportExceptionIfNull(shareInfo)
            }
        } else {
            null
        }
    }

    private fun reportExceptionIfNull(shareInfo: ShareInfo?) {
        if (shareInfo == null) {
            monitor.sendException(
                AmaliaIllegalStateException("Share info is expected from recommendations. Cannot be null.")
            )
        }
    }
}
