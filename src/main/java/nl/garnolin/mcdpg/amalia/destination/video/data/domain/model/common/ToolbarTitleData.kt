package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

/**
 * A component whose only content is a single title string.
 */
data class ToolbarTitleData(
    val title: String
) : ComponentData
