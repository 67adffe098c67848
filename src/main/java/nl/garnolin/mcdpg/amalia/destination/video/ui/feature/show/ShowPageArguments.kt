/*
 * Bundles what a show page needs into one immutable value: a column count, a feedback switch and a
 * provider of component items, plus a share link, disclaimer and top navigation data, each of
 * which may be null.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.DisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TopNavigationData

data class ShowPageArguments(
    val shareUrl: String?,
    val columnCount: Int,
    val feedbackEnabled: Boolean,
    val itemsProvider: ItemsProvider<ComponentData>,
    val disclaimerData: DisclaimerData?,
    val topNavigationData: TopNavigationData?,
)
