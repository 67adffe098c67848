/*
 * Groups a clicked item's id and list position with its teaser metadata for tracking.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.tracking

import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData

data class ItemClickData(
  val id: String,
  val index: Int,
  val teaserMetaData: TeaserMetaData,
)
