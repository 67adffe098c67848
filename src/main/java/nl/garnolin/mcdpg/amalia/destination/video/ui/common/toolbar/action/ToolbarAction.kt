package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.action

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors

/**
 * Draws [data] as an icon button in the toolbar; draws nothing when there is no action.
 */
@Composable
fun ToolbarAction(
    data: ToolbarActionData?,
    imageVector: ImageVector,
) {
    if (data == null) return
    IconButton(onClick = data.onAction) {
        Icon(
            imageVector = imageVector,
            contentDescription = data.contentDescription,
            tint = LocalVideoDestinationColors.current.toolbarIconTint,
        )
    }
}
