package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoProductionData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoDestinationToolbar
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoToolbarSizing
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.action.ToolbarActionData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.action.ToolbarAction
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource

/**
 * Displays skeleton placeholders while the video production data is loading, or the actual content once available.
 *
 * When the [components] list is empty, skeleton placeholders are shown. Otherwise the real content is rendered.
 *
 * @param components the loaded video destination components, or an empty list while loading.
 * @param source the video media source for the player, if any.
 * @param data the production data, if any.
 * @param gridListColumnCount the number of columns in the grid.
 * @param shareAction the action shown in the toolbar.
 * @param onLinkClick callback invoked when a component link is tapped.
 * @param onCloseClick callback invoked when the toolbar close button is tapped.
 * @param onVideoFirstFrameDisplayed callback invoked when the first video frame is rendered.
 * @param onVideoComplete callback invoked when video playback has completed.
 * @param setIsVideoMuted callback invoked when the video's muted state changes.
 * @param modifier optional [Modifier] applied to the root [Box].
 */
@Composable
internal fun ProductionOverlaySkeletonOrContent(
    components: ImmutableList<ComponentData>,
    source: MyChannelsMediaSource?,
    data: VideoProductionData?,
    gridListColumnCount: Int,
    shareAction: ToolbarActionData?,
    onLinkClick: (NavLink, ItemClickData?) -> Unit,
    onCloseClick: () -> Unit,
    onVideoFirstFrameDisplayed: () -> Unit,
    onVideoComplete: () -> Unit,
    setIsVideoMuted: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalVideoDestinationColors.current
    // The spacer below adds this height on top of the status bar inset, matching the toolbar's own
    // statusBarsPadding. If either changes, content either hides under the toolbar or leaves a
    // gap.
    val toolbarHeight = VideoToolbarSizing.height

    // The background is set on the root, so the skeleton, the content and the status bar area
    // behind the toolbar all share one color.
    Box(
        modifier = modifier.background(colors.background),
        contentAlignment = Alignment.TopStart
    ) {
        // Content column, pushed below the toolbar overlay by a spacer.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Spacer to push content below the overlaid toolbar
            Spacer(modifier = Modifier.statusBarsPadding().height(toolbarHeight))

            // An empty list is the only loading signal checked here. The skeleton is shown
            // whatever the values of data and source, and a non-empty list renders content even
            // when both are null.
            if (components.isEmpty()) {
                // The skeleton receives the same column count as the content, so placeholder tiles
                // line up with the real grid.
                ProductionOverlaySkeleton(gridColumnCount = gridListColumnCount)
            } else {
                // weight(1f) lets the content take the column height left over after the spacer,
                // so it fills the rest of the screen under the toolbar.
                ProductionOverlayContent(
                    components = components,
                    source = source,
                    data = data,
                    gridListColumnCount = gridListColumnCount,
                    onLinkClick = onLinkClick,
                    onVideoFirstFrameDisplayed = onVideoFirstFrameDisplayed,
                    onVideoComplete = onVideoComplete,
                    setIsVideoMuted = setIsVideoMuted,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                )
            }
        }

        // Toolbar overlay, rendered last so it is drawn on top of the content.
        VideoDestinationToolbar(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .background(colors.toolbarBackground)
                .statusBarsPadding(),
            onBack = onCloseClick,
            onBackIcon = Icons.Default.Close,
            actionContent = {
                ToolbarAction(
                    shareAction,
                    Icons.Default.Share
                )
            }
        )
    }
}

@Composable
fun PreviewProductionOverlaySkeletonOrContent(
    screenSize: ScreenSizeCategory
) {
    // The column count is taken from the screen size category, so each preview size shows its own
    // grid layout.
    val gridTileDimensionCalculator = GridTileDimensionCalculator()
    Preview {
        // The mock sections are non-empty, so this preview always renders the content branch,
        // never the skeleton. Source and data are null, so no media source or production data
        // reaches the content.
        ProductionOverlaySkeletonOrContent(
            components = ProductionMockData.sections,
            source = null,
            shareAction = ToolbarActionData("Share"){},
            data = null,
            gridListColumnCount = gridTileDimensionCalculator.getColumnCount(screenSize),
            onLinkClick = { _, _ -> },
            onCloseClick = {},
            onVideoFirstFrameDisplayed = {},
            onVideoComplete = {},
            setIsVideoMuted = {}
        )
    }
}
