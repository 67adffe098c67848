/*
 * Renders a podcast home screen: a toolbar above a lazily scrolling column of sections, with a
 * skeleton in place of the sections while the list is empty. The screen size category picks a
 * count that is passed down to the skeleton and to each section. All user actions leave through
 * the single onAction callback, paired with the position of the section they came from.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.component.toolbar.TextToolbar
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.skeleton.HomePageSkeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
internal fun HomePageContent(toolbarText: String, sections: List<PodcastHomeSection>, screenSize: ScreenSizeCategory, isBookmarkingEnabled: Boolean, onAction: (PodcastHomeAction, Int?) -> Unit, modifier: Modifier = Modifier) {
    val color = LocalPodcastDestinationTheme.current.colors
    val typography = LocalPodcastDestinationTheme.current.typography
    // A when expression with no else must cover every category, so a new category needs its own
    // branch here; for example, Medium yields 3 and ExtraLarge yields 6.
    val gridSize = when (screenSize) {
        ScreenSizeCategory.Small -> 2
        ScreenSizeCategory.Medium -> 3
        ScreenSizeCategory.Large -> 4
        ScreenSizeCategory.ExtraLarge -> 6
    }
    // The copy takes the theme's toolbar colour, the same one used as the icon tint below.
    val toolbarTextStyle = typography.toolbarText.copy(color.toolbarText)

    Column(modifier = modifier) {
        // The back press has no section position, so it is reported with null.
        TextToolbar(
            color = color.toolbarBackground,
            text = toolbarText,
            iconTint = color.toolbarText,
            textStyle = toolbarTextStyle,
            onBack = { onAction(PodcastHomeAction.BackPressed, null) },
        )
        LazyColumn(
            modifier = Modifier
                .background(color.background)
                .fillMaxWidth(),
        ) {
            item { }
            // An empty list shows the skeleton, so no separate empty state is ever drawn here.
            if (sections.isEmpty()) {
                HomePageSkeleton(gridSize)
            } else {
                // Each section's actions carry its position in sections, so an action from the
                // third section arrives with 2.
                sections.forEachIndexed { index, section ->
                    HomePageSection(
                        section = section,
                        index = gridSize,
                        isVisible = isBookmarkingEnabled,
                        onAction = { onAction(it, index) },
                    )
                }
            }
            item { }
        }
    }
}

@DevicePreviews
@Composable
fun PreviewHomePageContent() {
    // The preview passes an empty list, so it shows the skeleton layout.
    PreviewRoot {
        HomePageContent(
            toolbarText = "Podcast",
            sections = emptyList(),
            screenSize = ScreenSizeCategory.Small,
            isBookmarkingEnabled = true,
            onAction = { _, _ -> },
        )
    }
}
