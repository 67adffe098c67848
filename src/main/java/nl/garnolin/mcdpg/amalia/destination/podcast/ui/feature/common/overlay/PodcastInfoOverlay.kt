/*
 * Shows a podcast's info in a Material 3 modal bottom sheet coloured with the podcast theme's
 * background, and hands the body to PodcastInfoOverlayContent. A light/dark preview renders it
 * with mock data.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailMockData

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PodcastInfoOverlay(
    data: PodcastInfo,
    onDimiss: () -> Unit,
) {
    val colors = LocalPodcastDestinationTheme.current.colors
    // The empty dragHandle slot removes the sheet's default handle, so the sheet draws no handle
    // of its own. Dismissal by swipe or scrim tap still goes through onDismissRequest to the
    // caller.
    ModalBottomSheet(
        onDismissRequest = onDimiss,
        sheetState = rememberModalBottomSheetState(),
        containerColor = colors.background,
        dragHandle = {

        },
    ) {
        // navigationBarsPadding keeps the bottom of the content clear of the system navigation
        // bar.
        PodcastInfoOverlayContent(
            podcastInfo = data,
            modifier = Modifier.navigationBarsPadding(),
        )
    }
}

@PreviewLightDark
@Composable
fun PreviewPodcastInfoOverlay() {
    PreviewRoot {
        PodcastInfoOverlay(
            data = DetailMockData.podcastInfo,
            onDimiss = {},
        )
    }
}
