/*
 * Builds the home page's top bar: a toolbar that shows the page image and an optional feedback
 * button, with an optional row of navigation tags beneath it. The scroll offset from
 * scrollObserver is handed to VideoDestinationFadeInAppBar as a lambda, so the current offset is
 * read on each call rather than captured once at composition. The bar keeps no state of its own.
 * Every click leaves through onAction as FeedbackClick or LinkClick, and the caller decides what
 * happens next.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.TagCarousel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoDestinationFadeInAppBar
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoDestinationToolbar
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.observablescroll.ObservableScrollConnection
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.icons.LocalVideoDestinationIcons

@Composable
fun HomePageAppBar(
    arguments: HomePageArguments,
    onAction: (HomePageAction) -> Unit,
    scrollObserver: ObservableScrollConnection,
    modifier: Modifier = Modifier,
) {
    // Icons and colours are read from composition locals, so the bar follows whatever theme values
    // the surrounding tree provides.
    val videoDestinationIcons = LocalVideoDestinationIcons.current
    val videoDestinationColors = LocalVideoDestinationColors.current
    // topNavigation below is null when either topNavigationData or its topNavigationItems is null,
    // and then no tag carousel is passed to the app bar.
    VideoDestinationFadeInAppBar(
        getScrollDistance = { scrollObserver.offset },
        toolbar = {
            VideoDestinationToolbar(
                actionContent = {
                    if (arguments.feedbackEnabled) {
                        // Shown only when feedbackEnabled is set. Otherwise actionContent draws
                        // nothing.
                        IconButton(
                            onClick = {
                                onAction.invoke(HomePageAction.FeedbackClick)
                            },
                        ) {
                            // The icon gets a content description from the string provider, while
                            // the toolbar image below is decorative and passes null.
                            Icon(
                                painter = painterResource(videoDestinationIcons.feedback),
                                contentDescription = provideString(StringKey.Common.ContentDescription.Feedback),
                                tint = videoDestinationColors.toolbarIconTint,
                            )
                        }
                    }
                },
                content = {
                    Image(
                        painter = painterResource(id = arguments.toolbarImage),
                        contentDescription = null,
                    )
                },
            )
        },
        topNavigation = arguments.topNavigationData?.topNavigationItems?.let { tags ->
            @Composable {
                // Each tag click becomes a LinkClick with only the link, so itemClickData stays at
                // its null default.
                TagCarousel(
                    tags = tags,
                    onLinkClick = { link -> onAction.invoke(HomePageAction.LinkClick(link)) },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        },
        modifier = modifier,
    )
}
