/*
 * Shows the signed-in user's saved podcasts, choosing from the view model's state between a login
 * wall, an empty screen, the bookmark list with a footer, an error screen or a loading spinner.
 * The list holds its own copy of the bookmarks. A swipe from end to start removes the row from
 * that copy at once and then asks the model to remove the podcast. Each row shows artwork, title,
 * a season and episode line, a premium marker for paywalled content, and the publication date with
 * the duration in whole minutes. Tapping a row passes its id to the caller and logs its one-based
 * list position.
 */
package app.podcast.bookmarks

import coil.decode.SvgDecoder
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.pritefen.readlater.MyListEmptyScreen
import com.pritefen.readlater.MyListLoginWallScreen
import com.pritefen.readlater.ReadLaterAnalytics
import com.pritefen.readlater.ReadLaterContentType
import com.pritefen.readlater.podcast.PodcastsBookmarksViewModel
import com.mecom.bd.nl.R
import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmarkListState
import authentication.AuthenticationService
import app.ui.components.PremiumIndicator
import app.error.ErrorScreen
import app.error.ErrorType2
import app.loading.CircularLoadingScreen
import app.compose.compactTeaserTitleTextStyle
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

@Composable
fun PodcastsBookmarksScreen(model: PodcastsBookmarksViewModel = viewModel(), onPodcastTap: (id: String) -> Unit = {}) {
    val context = LocalContext.current
    // Reading the collected value means this function recomposes whenever the model's state flow
    // emits a new state.
    val state = model.state.collectAsState().value

    // The login check comes before the bookmark state, so a logged-out user sees only the login
    // wall, whatever bookmarks the state still holds.
    if (state.isLoginRequired) {
        MyListLoginWallScreen(titleRes = R.string.podcast_bookmarks_title, messageRes = R.string.podcast_bookmarks_label_logged_out, iconRes = R.drawable.ic_save_podcast, onLoginButtonTap = {
          AuthenticationService.launchLogin(context)
        })
        // Returning here stops the bookmark content from also being drawn beneath the login wall.
        return
    }

    // Any state subtype other than Success, Failure and Loading falls to the empty else branch and
    // draws nothing.
    when (val bookmarkState = state.bookmarkState) {
        is MCDPGPodcastBookmarkListState.Success -> {
            if (bookmarkState.value.isEmpty()) {
                MyListEmptyScreen(titleRes = R.string.podcast_bookmarks_title, descriptionRes = R.string.podcast_bookmarks_label_empty_screen, iconRes = R.drawable.ic_save_podcast)
            } else {
                Column(modifier = Modifier.fillMaxSize()) {
                    // The weight gives the list all the height the footer leaves free, so the
                    // footer stays pinned at the bottom however long the list grows.
                    PodcastBookmarkList(bookmarkState.value, onItemDismissed = { podcastId ->
                        model.removePodcast(podcastId)
                    }, onItemTap = { podcastId ->
                        onPodcastTap(podcastId)
                    }, modifier = Modifier.weight(1f))
                    PodcastsBookmarksFooter()
                }
            }
        }

        is MCDPGPodcastBookmarkListState.Failure -> ErrorScreen(errorType = ErrorType2.GenericError(), onButtonTap = {})

        is MCDPGPodcastBookmarkListState.Loading -> {
            CircularLoadingScreen()
        }

        else -> {}
    }
}

@Composable
private fun PodcastsBookmarksFooter() {
    Text(text = stringResource(R.string.podcast_bookmarks_delete_explain), modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 25.dp, vertical = 10.dp), style = TextStyle(colorResource(id = R.color.secondaryTextColor), fontSize = 14.sp, textAlign = TextAlign.Center))
}

/**
 * The position argument is one-based, because the list passes index + 1. It is used only for the
 * analytics event.
 */
@Composable
private fun PodcastItem(bookmark: MCDPGPodcastBookmark, onItemTap: (String) -> Unit, position: Int) {
    Column(modifier = Modifier
        .background(colorResource(id = R.color.primaryBackgroundColor))) {
        Box {
            Row(modifier = Modifier
                .padding(10.dp)
                .height(IntrinsicSize.Max)
                .clickable {
                    // The caller's tap handler runs before the analytics event is sent.
                    onItemTap(bookmark.mcId)
                    ReadLaterAnalytics.trackListPosition(bookmark.mcId, ReadLaterContentType.PODCAST, position)
                }, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // One fallback drawable serves as the placeholder while loading, for a null URL
                // and on error. The SVG decoder lets vector artwork URLs render as well as
                // bitmaps.
                AsyncImage(model = ImageRequest.Builder(LocalContext.current)
                  .data(bookmark.imageUrl)
                  .placeholder(R.drawable.teaser_fallback)
                  .fallback(R.drawable.teaser_fallback)
                  .error(R.drawable.teaser_fallback)
                  .decoderFactory(SvgDecoder.Factory())
                  .build(),
                  contentDescription = null,
                  modifier = Modifier
                      .size(95.dp)
                      .clip(RoundedCornerShape(5.dp)),
                  contentScale = ContentScale.Fit,
                )
                // Filling the row's height lets the title column sit at the top and the date row
                // at the bottom, with no fixed spacing between them.
                Box(modifier = Modifier.fillMaxSize()) {
                    Column(modifier = Modifier.align(Alignment.TopStart)) {
                        val compactTeaserTitleTextStyle = compactTeaserTitleTextStyle()
                        Text(text = bookmark.title, overflow = TextOverflow.Ellipsis, maxLines = 2, style = compactTeaserTitleTextStyle)
                        Text(
                            text = podcastDescription(bookmark), overflow = TextOverflow.Ellipsis, maxLines = 1, style = TextStyle(
                                color = colorResource(id = R.color.podcast_bookmark_item_gray_text_color),
                                fontSize = 14.sp,
                                lineHeight = 18.sp
                            )
                        )
                    }
                    Row(modifier = Modifier.align(Alignment.BottomStart)) {
                        // The premium marker appears only when the access category is exactly
                        // PayWall. Every other category shows the date text alone.
                        if (isPayWall(bookmark)) {
                            PremiumIndicator(Modifier.padding(end = 5.dp), stringResource(R.string.premium))
                        }
                        // The duration is shown in truncated minutes, so a 150000 ms episode reads
                        // as 2 and anything under 60000 ms reads as 0.
                        Text(
                            text = stringResource(
                                R.string.podcast_bookmarks_date_and_duration,
                                formatDate(bookmark.publicationTimestamp),
                                durationToMinutes(bookmark.duration)
                            ), style = TextStyle(
                                color = colorResource(id = R.color.podcast_bookmark_item_gray_text_color),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily(Font(R.font.flama_semicondensed)),
                                lineHeight = 16.sp
                            )
                        )
                    }
                }
            }
        }
        Divider(color = colorResource(R.color.dividerColor), modifier = Modifier.padding(horizontal = 10.dp))
    }
}

/**
 * Drawn behind a row while it is being swiped. The label is aligned to the end because rows can
 * only be swiped from end to start, which uncovers that side first.
 */
@Composable
internal fun DismissItemBackground() {
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Red), contentAlignment = Alignment.CenterEnd) {
        Text(
            text = stringResource(id = R.string.read_later_delete), modifier = Modifier.padding(end = 10.dp), style = TextStyle(
                color = Color.White,
                fontSize = 20.sp
            ),
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun PodcastBookmarkList(bookmarkList: List<MCDPGPodcastBookmark>, onItemDismissed: (mcId: String) -> Unit, onItemTap: (String) -> Unit, modifier: Modifier) {
    // The list is copied into local snapshot state each time a new list arrives, so that a dismissed
    // row can leave at once, and animate, without waiting for the model to publish a new list.
    val items = remember(bookmarkList) { bookmarkList.toMutableStateList() }

    LazyColumn(modifier = modifier) {
        // Items are read from the local snapshot list, so a removal there recomposes the column
        // without waiting for a new list from the model.
        itemsIndexed(items) { index, item ->
            key(item.mcId) {
                // The key keeps the remembered dismiss state tied to the bookmark id rather than
                // the slot. When a row is removed, the next bookmark moving up does not inherit
                // its dismissed state.
                val dismissState = rememberDismissState(confirmStateChange = {
                    if (it == DismissValue.DismissedToStart) {
                        items.remove(item)
                        onItemDismissed(item.mcId)
                    }
                    true
                })

                SwipeToDismiss(
                    state = dismissState,
                    modifier = Modifier.animateItemPlacement(),
                    directions = setOf(DismissDirection.EndToStart),
                    dismissThresholds = { FractionalThreshold(0.5f) },
                    background = {
                        DismissItemBackground()
                    },
                    dismissContent = {
                        PodcastItem(bookmark = item, onItemTap, index + 1)
                    }
                )
            }
        }
    }
}

/**
 * This is composable only because it reads string resources. A season or episode of 0 counts as
 * absent. For example, season 2 with episode 5 gives both strings joined by " - ", season 0 with
 * episode 5 gives the episode string alone, and both 0 give an empty string.
 */
@Composable
private fun podcastDescription(bookmark: MCDPGPodcastBookmark): String {
    val seasonString = bookmark.season.takeIf { it != 0 }?.let { stringResource(R.string.podcast_bookmarks_season, it) }
    val episodeString = bookmark.episode.takeIf { it != 0 }?.let { stringResource(R.string.podcast_bookmarks_episode, it) }

    return when {
        seasonString != null && episodeString != null -> "$seasonString - $episodeString"
        seasonString != null -> seasonString
        else -> episodeString ?: ""
    }
}

/**
 * Only the PayWall category counts as paywalled here. Any other value, including any added later,
 * is treated as free.
 */
private fun isPayWall(bookmark: MCDPGPodcastBookmark) = bookmark.contentAccessCategory == ContentAccessCategory.PayWall

/**
 * The timestamp is read as epoch milliseconds and shown as day-month-year in the device's default
 * time zone. A new formatter is built on each call.
 */
private fun formatDate(timestamp: Long): String = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date(timestamp))

/**
 * The duration is read as milliseconds and truncated, not rounded, so 119999 ms gives 1.
 */
private fun durationToMinutes(duration: Long): Long = Duration.ofMillis(duration).toMinutes()
