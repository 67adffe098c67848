/*
 * Groups the home page's display settings and content into one data class, so instances compare by
 * value and copy with changes.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TopNavigationData

data class HomePageArguments(
    val toolbarImage: Int,
    val columnCount: Int,
    val feedbackEnabled: Boolean,
    val components: ImmutableList<ComponentData>,
    val topNavigationData: TopNavigationData?,
    val showFeedbackDialog: Boolean,
)
