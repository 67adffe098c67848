package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.action

/**
 * An action shown as an icon in the video destination toolbar, such as share.
 */
data class ToolbarActionData(
    val contentDescription: String,
    val onAction: () -> Unit,
)
