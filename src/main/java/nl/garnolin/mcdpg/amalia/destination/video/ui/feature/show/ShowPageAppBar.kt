/*
 * Builds the show page's app bar, which fades in as the page scrolls: a toolbar with back,
 * optional feedback and share buttons, and an optional tag carousel underneath. It keeps no state
 * of its own. What appears is decided by `arguments`. Every tap is turned into a `ShowPageAction`
 * and handed to `onAction`, and the caller decides what happens.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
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

/**
 * `scrollObserver` provides the scroll offset that drives the fade. `modifier` is applied only to
 * the outer app bar, not to the toolbar or the carousel.
 */
@Composable
internal fun ShowPageAppBar(
    arguments: ShowPageArguments,
    onAction: (ShowPageAction) -> Unit,
    scrollObserver: ObservableScrollConnection,
    modifier: Modifier = Modifier,
) {
    // Icons and colors come from composition locals, so this must run inside the video destination
    // theme that provides them.
    val icons = LocalVideoDestinationIcons.current
    val colors = LocalVideoDestinationColors.current
    val topNavigationItems = arguments.topNavigationData?.topNavigationItems

    // The offset is passed as a lambda, so the app bar reads the current `scrollObserver.offset`
    // whenever it calls it, rather than a value captured at composition.
    VideoDestinationFadeInAppBar(
        getScrollDistance = { scrollObserver.offset },
        toolbar = {
            VideoDestinationToolbar(
                onBack = { onAction(ShowPageAction.BackClick) },
                actionContent = {
                    if (arguments.feedbackEnabled) {
                        // Rendered only when `feedbackEnabled` is true, and placed before the
                        // share button in the action slot.
                        IconButton(
                            onClick = { onAction(ShowPageAction.FeedbackClick) },
                        ) {
                            Icon(
                                painter = painterResource(icons.feedback),
                                contentDescription = provideString(StringKey.Common.ContentDescription.Feedback),
                                tint = colors.toolbarIconTint,
                            )
                        }
                    }

                    if (arguments.shareUrl != null) {
                        // Rendered only when `shareUrl` is not null, and that same URL is carried
                        // in the `ShareClick` action.
                        IconButton(
                            onClick = { onAction(ShowPageAction.ShareClick(arguments.shareUrl)) },
                        ) {
                            Icon(
                                imageVector = Icons.Default.Share,
                                contentDescription = provideString(StringKey.Common.ContentDescription.Share),
                                tint = colors.toolbarIconTint,
                            )
                        }
                    }
                },
            )
        },
        // The tag carousel is only shown when the show has top navigation items
        topNavigation = topNavigationItems?.let {
            {
                // Each tapped tag's link is wrapped in `LinkClick`, and the carousel spans the
                // full width.
                TagCarousel(
                    modifier = Modifier.fillMaxWidth(),
                    tags = it,
                    onLinkClick = { link -> onAction(ShowPageAction.LinkClick(link)) },
                )
            }
        },
        modifier = modifier,
    )
}
