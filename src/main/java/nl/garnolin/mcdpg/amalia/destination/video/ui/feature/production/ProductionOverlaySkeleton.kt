/*
 * Renders a loading placeholder for a production overlay: a full-width 16:9 skeleton block,
 * followed by a lazy list with a skeleton title line and a grid of 20 skeleton video tiles. The
 * preview derives the grid column count from the screen size category through
 * GridTileDimensionCalculator and passes it to ProductionOverlaySkeleton, so the placeholder grid
 * uses the same number of columns as the responsive layout.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.GridListData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.grid.GridListSection
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.SkeletonData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import androidx.compose.ui.graphics.RectangleShape

@Composable
internal fun PreviewProductionOverlaySkeleton(
    screenSize: ScreenSizeCategory
) {
    val gridColumnCount = GridTileDimensionCalculator().getColumnCount(screenSize)
    Preview {
        Column {
            ProductionOverlaySkeleton(
                gridColumnCount = gridColumnCount
            )
        }
    }
}

@Composable
internal fun ProductionOverlaySkeleton(
    gridColumnCount: Int
) {
    // Height follows from the full width and the 16:9 ratio, so a 360dp wide screen gives a block
    // about 202.5dp tall.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(16f / 9f)
            .skeleton(RectangleShape, true)
    )
    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(
            space = 8.dp
        )
    ) {
        item {
            // The empty text still takes up one line of text height, which gives the skeleton
            // modifier a title-sized bar to fill.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .skeleton(RectangleShape, true),
                text = ""
            )
        }
        // This is called inside the list's builder scope, so the grid tiles scroll with the title
        // line. The click handler does nothing while the placeholder is shown.
        GridListSection(
            data = GridListData(
                tiles = SkeletonData.getSkeletonVideoResponsiveData(count = 20)
            ),
            onLinkClick = { _, _ -> },
            columnCount = gridColumnCount,
            showAsSkeleton = true,
        )
    }
}
