/*
 * Draws a fixed-height toolbar row split into three equal-width slots: an optional back button,
 * the caller's main content and the caller's actions. Each slot is a full-height Box that puts its
 * content at the start edge and centers it vertically, and callers fill the slots through BoxScope
 * lambdas. The back button appears only when onBack is non-null, tinted from the video destination
 * colors.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors

@Composable
internal fun VideoDestinationToolbar(
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    onBackIcon: ImageVector = Icons.Default.ArrowBack,
    actionContent: @Composable BoxScope.() -> Unit = {},
    content: @Composable BoxScope.() -> Unit = {},
) {
    // The caller's modifier comes first, with full width and the shared toolbar height chained
    // after it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(VideoToolbarSizing.height),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // All three boxes have weight 1, so each takes one third of the row; a 360dp row gives
        // 120dp per slot.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1F),
            contentAlignment = Alignment.CenterStart,
        ) {
            // With a null onBack this box stays empty but keeps its third, so the content slot
            // does not shift left.
            onBack?.let {
                IconButton(
                    onClick = onBack,
                ) {
                    Icon(
                        imageVector = onBackIcon,
                        contentDescription = provideString(StringKey.Common.ContentDescription.Back),
                        tint = LocalVideoDestinationColors.current.toolbarIconTint,
                    )
                }
            }
        }

        // fill = true is the default, so this slot sizes exactly like the other two.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1F, fill = true),
            contentAlignment = Alignment.CenterStart,
        ) {
            content()
        }

        // Actions sit at the start of their slot, not against the row's end edge.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1F),
            contentAlignment = Alignment.CenterStart,
        ) {
            actionContent()
        }
    }
}

@Composable
internal fun PreviewVideoDestinationToolbar() {
    // Shows the back button with a no-op handler and a plain title in the content slot.
    Preview {
        VideoDestinationToolbar(
            onBack = {},
            content = { Text(text = "Title") },
        )
    }
}
