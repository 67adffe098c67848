/*
 * Draws a row of episode controls, pushed to the end of the row: an optional remaining-time label,
 * an overflow menu, an optional bookmark icon and a play button that is always drawn. The caller's
 * list of PodcastEpisodeAction values is used twice. toMenuOptions turns each action into a menu
 * entry. A ToggleBookmark with hasDedicatedButton becomes its own icon button instead of a menu
 * entry. The row's intrinsic minimum height lets every fillMaxHeight button match the tallest
 * child.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.CommonMockData

@Composable
public fun PodcastEpisodeActionBar(
    podcastEpisode: PodcastEpisode,
    onPlayClick: () -> Unit,
    actions: List<PodcastEpisodeAction>,
    modifier: Modifier = Modifier,
) {
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors
    // IntrinsicSize.Min gives the row a bounded height. Without it, fillMaxHeight on the buttons
    // would have no height to fill. The 10dp gaps are packed to the end, so the controls sit on
    // the right.
    Row(
        modifier = modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.End),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label is shown only when hasProgress is set. remainingMin goes into the string key
        // as text.
        if (podcastEpisode.hasProgress) {
            Text(
                text = provideString(
                    key = StringKey.Media.Playback.RemainingDuration(podcastEpisode.remainingMin.toString()),
                ),
                color = colors.bodyText,
                style = typography.episodeProgress,
            )
        }
        // Menu entries keep the order of the actions list. When no entries are left, no menu
        // button is drawn. For example, a list holding only a dedicated-button bookmark gives no
        // menu.
        val menuOptions = actions.toMenuOptions(podcastEpisode)
        if (menuOptions.isNotEmpty()) {
            PodcastEpisodeMenuButton(
                menuOptions = menuOptions,
                modifier = Modifier.fillMaxHeight(),
            )
        }
        // Only the first ToggleBookmark is used here. If that one has no dedicated button, no icon
        // is drawn, even when a later one has a dedicated button.
        val bookmarkAction = actions.filterIsInstance<PodcastEpisodeAction.ToggleBookmark>().firstOrNull()
        bookmarkAction?.takeIf { it.hasDedicatedButton }?.let {
            // The icon reflects the current state. onToggle receives isBookmarked as it was before
            // the click, and the caller works out the new state.
            PodcastEpisodeIconButton(
                iconRes = if (podcastEpisode.isBookmarked) {
                    R.drawable.mcdpg_ic_podcast_bookmark_saved
                } else {
                    R.drawable.mcdpg_ic_podcast_bookmark_add
                },
                onClick = {
                    bookmarkAction.onToggle(podcastEpisode.isBookmarked)
                },
                modifier = Modifier.fillMaxHeight(),
            )
        }
        // The play button is always added last, so it is the rightmost control.
        PodcastEpisodePlayButton(
            onClick = onPlayClick,
            modifier = Modifier.fillMaxHeight(),
        )
    }
}

// Bookmark actions with a dedicated button are left out of the menu.
private fun List<PodcastEpisodeAction>.toMenuOptions(podcastEpisode: PodcastEpisode): List<PodcastEpisodeMenuOption> {
    // mapNotNull drops the null from dedicated-button bookmarks. The when has no else branch, so a
    // new action subtype needs a branch here before this compiles.
    return mapNotNull {
        when (it) {
            is PodcastEpisodeAction.OpenSeries -> {
                PodcastEpisodeMenuOption(
                    key = StringKey.Destination.Podcast.Common.OptionOpenPodcast,
                    onClick = it.onClick,
                )
            }
            is PodcastEpisodeAction.ResetProgress -> {
                PodcastEpisodeMenuOption(
                    key = StringKey.Destination.Podcast.Common.OptionResetProgress,
                    onClick = it.onClick,
                )
            }
            is PodcastEpisodeAction.ToggleBookmark -> {
                if (it.hasDedicatedButton) {
                    null
                } else {
                    PodcastEpisodeMenuOption(
                        key = if (podcastEpisode.isBookmarked) {
                            StringKey.Destination.Podcast.Common.OptionRemoveBookmark
                        } else {
                            StringKey.Destination.Podcast.Common.OptionAddBookmark
                        },
                        onClick = { it.onToggle(podcastEpisode.isBookmarked) },
                    )
                }
            }
        }
    }
}

/**
 * The bookmark here has a dedicated button. The preview therefore shows the bookmark icon and a
 * menu with two entries: open series and reset progress.
 */
@Preview
@Composable
fun PreviewPodcastEpisodeActionBar() = PreviewRoot {
    PodcastEpisodeActionBar(
        podcastEpisode = CommonMockData.episode,
        onPlayClick = {},
        actions = buildList {
            add(PodcastEpisodeAction.OpenSeries {})
            add(PodcastEpisodeAction.ToggleBookmark(hasDedicatedButton = true) {})
            add(PodcastEpisodeAction.ResetProgress {})
        },
    )
}
