/*
 * Renders the metadata block of a video page: title, publication date and description as stacked
 * padded texts, then one link bar per entry, then an optional tag carousel, with hairline dividers
 * between the groups. Every link bar and the tag carousel receive the same onLinkClick callback,
 * so the caller decides navigation from the NavLink handed back. The showAsSkeleton flag goes to
 * the three texts and to each link bar, so most of the block can show placeholder shapes while
 * data loads. A preview composable fills the section with sample data inside the Preview wrapper.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.LinkBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.MetaSectionData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TagData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.TagCarousel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.VideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography.LocalVideoDestinationTypography
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography.VideoDestinationTypography

/**
 * Takes all its content from metaSectionData and reads colours and text styles from the video
 * destination composition locals, so the theme in force where it is called decides its look.
 */
@Composable
public fun MetaDataSection(
    metaSectionData: MetaSectionData,
    onLinkClick: (NavLink) -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
): Unit {
    val typography: VideoDestinationTypography = LocalVideoDestinationTypography.current
    val colors: VideoDestinationColors = LocalVideoDestinationColors.current
    Column(modifier = modifier) {
        // The title has 10dp on the sides and top but only 5dp below, which pulls the publication
        // date close to it; the date and description then use no top padding and 10dp below.
        Text(
            metaSectionData.title, modifier = Modifier
                .padding(
                    start = 10.dp,
                    end = 10.dp,
                    top = 10.dp,
                    bottom = 5.dp,
                ).skeleton(isVisible = showAsSkeleton),
            color = colors.titleText,
            style = typography.videoTitle,
        )
        Text(
            metaSectionData.publicationDate,
            modifier = Modifier
                .padding(
                    start = 10.dp,
                    end = 10.dp,
                    top = 0.dp,
                    bottom = 10.dp,
                ).skeleton(isVisible = showAsSkeleton),
            color = colors.mutedText,
            style = typography.videoPublicationDate,
        )
        Text(
            metaSectionData.description,
            modifier = Modifier.
            padding(
                start = 10.dp,
                end = 10.dp,
                top = 0.dp,
                bottom = 10.dp,
            ).skeleton(isVisible = showAsSkeleton),
            color = colors.bodyText,
            style = typography.videoDescription,
        )
        MetaDataSectionDivider()
        // One LinkBarSection per entry in list order, each with 5dp vertical padding; an empty
        // list leaves the two dividers directly next to each other.
        metaSectionData.linkBars.forEach { linkBar: LinkBarData ->
            LinkBarSection(
                linkBar,
                onLinkClick,
                modifier = Modifier.padding(vertical = 5.dp),
                showAsSkeleton = showAsSkeleton,
            )
        }
        MetaDataSectionDivider()
        // Tags are optional: with an empty list neither the carousel nor its closing divider is
        // drawn, so the section ends on the divider above.
        if (!metaSectionData.tags.isEmpty()) {
            // The carousel is not given showAsSkeleton, so tags draw normally even in skeleton
            // mode.
            TagCarousel(metaSectionData.tags, onLinkClick)
            MetaDataSectionDivider()
        }
    }
}

/**
 * Composable that displays a divider used inside a meta-section.
 */
@Composable
private fun MetaDataSectionDivider(): Unit {
    // The 10dp padding applies on all four sides, so two dividers drawn back to back, as when
    // there are no link bars, sit about 20dp apart.
    HorizontalDivider(
        modifier = Modifier.padding(10.dp),
        thickness = Dp.Hairline,
        color = LocalVideoDestinationColors.current.divider,
    )
}

/**
 * Sample with two internal link bars and one tag, so every branch except the empty-tag case is
 * drawn; showAsSkeleton keeps its default false and clicks do nothing.
 */
@Composable
public fun PreviewProductionMetaSection(): Unit = Preview {
    MetaDataSection(
        MetaSectionData(
            title = "source.content.store.associatedVideoStore.item.title",
            publicationDate = "3:10 AM CEST 2022-01-01",
            description = "source.content.store.associatedVideoStore.item.description",
            linkBars = persistentListOf(
                LinkBarData(
                    text = "Article • Meghan onthult liefdevolle naam die ze gebruikt voor Prince Harry",
                    link = NavLink.Internal("article/1"),
                    imageUrl = "",
                ),
                LinkBarData(
                    text = "Meer over Nancy Pelosi",
                    link = NavLink.Internal("person/1"),
                    imageUrl = "",
                ),
            ),
            tags = persistentListOf(
                TagData(
                    iconName = null,
                    text = "Duchess of Sussex",
                    link = NavLink.Internal("tag/test1"),
                ),
            ),
        ),
        onLinkClick = {},
    )
}
