package nl.garnolin.mcdpg.amalia.video.overlay.data

import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.model.ShareInfo

/**
 * Simple data class used to display recommendations in the overlay.
 */
data class OverlayRecommendation(
    val recoResponseId: String,
    val index: Int,
    val mcId: String,
    val title: String,
    val duration: Long,
    val shareInfo: ShareInfo,
    val thumbnail: Image?,
    val isPlaying: Boolean = false,
)
