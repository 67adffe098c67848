/*
 * Converts a NewsProductionInfo into an OverlayRecommendation, adding the response id and list
 * position to the production fields.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.data

import nl.garnolin.mcdpg.amalia.model.NewsProductionInfo

fun NewsProductionInfo.toDomain(recoResponseId: String, index: Int) = OverlayRecommendation(
    recoResponseId,
    index,
    production.id,
    production.title,
    production.durationMs,
    shareInfo,
    production.image,
)
