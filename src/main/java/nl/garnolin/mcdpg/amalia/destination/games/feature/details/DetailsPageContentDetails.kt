package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.common.ListItemDivider
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameIcon
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication.GamePublicationListItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication.GamePublicationSpotlight
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.variant.VariantsTabRow
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData

/**
 * Builds the scrollable details page: a GameInfo header, then a sticky variant tab row, then a
 * horizontal pager that shows one PublicationList per variant. The tab row and the pager share the
 * same pager state, so picking a tab and swiping between pages stay in step. showAsSkeleton is
 * passed down to every child, so the whole page can be drawn as a placeholder while it loads.
 */
@Composable
@OptIn(ExperimentalFoundationApi::class)
fun DetailsPageContentDetails(
    info: GameInformation,
    selectedVariantIndex: Int,
    variantItems: List<GameVariant>,
    pushState: DetailsViewState.Details.Ready.PushState,
    onSubscribePush: () -> Unit,
    onUnsubscribePush: () -> Unit,
    onPublicationClick: (id: String) -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false
) {
    // Only the background color is read from the material theme here; the children read their own
    // theme values from LocalThemeData.
    val material = LocalThemeData.current.material

    // initialPage only applies when the pager state is first remembered. pageCount is a lambda, so
    // the page count follows variantItems on each recomposition. An empty list gives zero pages,
    // so variantItems[page] is never read out of range.
    val variantPagerState = rememberPagerState(
        initialPage = selectedVariantIndex,
        pageCount = { variantItems.size }
    )

    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(material.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            GameInfo(
                information = info,
                state = pushState,
                onSubscribePush = onSubscribePush,
                onUnsubscribePush = onUnsubscribePush,
                showAsSkeleton = showAsSkeleton
            )
        }

        // The tab row appears only when there is a real choice to make. With one variant, or none,
        // no header is added and the pager shows its single page, if any, without tabs.
        if (variantItems.size > 1) {
            // stickyHeader is the reason for the ExperimentalFoundationApi opt-in. It keeps the
            // tabs pinned at the top while the publications scroll underneath.
            stickyHeader {
                VariantsTabRow(
                    variantPagerState = variantPagerState,
                    items = variantItems,
                    showAsSkeleton = showAsSkeleton
                )
            }
        }

        item {
            // The pager sits inside a single LazyColumn item. wrapContentHeight lets a page size
            // itself to its publication list. Top alignment keeps a shorter page from being
            // centred against a taller neighbour.
            HorizontalPager(
                state = variantPagerState,
                modifier = Modifier.wrapContentHeight(),
                verticalAlignment = Alignment.Top
            ) { page ->
                PublicationList(
                    variant = variantItems[page],
                    onPublicationClick = onPublicationClick,
                    showAsSkeleton = showAsSkeleton
                )
            }
        }

        item { }
    }
}

/**
 * Draws the title row with the push control beside it, then the introduction text, with fixed
 * spacers above, between and below. The push state decides both the placeholder before the title
 * and the control after it.
 */
@Composable
private fun GameInfo(
    information: GameInformation,
    state: DetailsViewState.Details.Ready.PushState,
    onSubscribePush: () -> Unit,
    onUnsubscribePush: () -> Unit,
    showAsSkeleton: Boolean = false
) {
    val themeData = LocalThemeData.current
    val sectionTheme = themeData.section

    Spacer(Modifier.size(20.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Reserves the width of the push button on the other side so the title stays centered.
        when (state) {
            // When push is disabled, neither side gets anything, so the title is centred on its
            // own.
            DetailsViewState.Details.Ready.PushState.Disabled -> Unit
            DetailsViewState.Details.Ready.PushState.Loading,
            DetailsViewState.Details.Ready.PushState.Subscribed,
            DetailsViewState.Details.Ready.PushState.Unsubscribed ->
                Box(Modifier.size(48.dp))
        }

        Text(
            text = information.title,
            style = sectionTheme.textStyles.title,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(horizontal = 5.dp)
                .skeleton(isVisible = showAsSkeleton)
        )

        when (state) {
            DetailsViewState.Details.Ready.PushState.Disabled -> Unit
            // 15dp of padding on each side of the 18dp indicator gives 48dp in total. That matches
            // the 48dp Box on the other side, so the title does not shift while loading. The
            // indicator uses the subscribed icon color.
            DetailsViewState.Details.Ready.PushState.Loading ->
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(15.dp)
                        .size(18.dp),
                    strokeWidth = 2.dp,
                    color = themeData.push.icons.subscribed.color
                )

            // When already subscribed, the button shows the subscribed icon and a tap calls
            // onUnsubscribePush. The Unsubscribed branch below does the reverse.
            DetailsViewState.Details.Ready.PushState.Subscribed ->
                PushIconButton(
                    onClick = onUnsubscribePush,
                    theme = themeData.push.icons.subscribed
                )

            DetailsViewState.Details.Ready.PushState.Unsubscribed ->
                PushIconButton(
                    onClick = onSubscribePush,
                    theme = themeData.push.icons.unsubscribed
                )
        }
    }

    Spacer(Modifier.size(15.dp))
    // The introduction uses the subtitle style and 20dp side padding, and is skeletonized together
    // with the title.
    Text(
        text = information.introduction,
        style = sectionTheme.textStyles.subtitle,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .skeleton(isVisible = showAsSkeleton),
    )
    Spacer(Modifier.size(10.dp))
}

/**
 * Loads the vector drawable whose resource id is theme.icon and tints it with theme.color at 18dp
 * inside a standard IconButton.
 */
@Composable
private fun PushIconButton(
    onClick: () -> Unit,
    theme: PushThemeData.Icon
) {
    IconButton(onClick) {
        Icon(
            imageVector = ImageVector.vectorResource(theme.icon),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = theme.color
        )
    }
}

/**
 * Each preview renders the full DetailsPageContent inside PreviewRoot, once for each Boolean
 * supplied by BooleanPreviewProvider as the dark-theme flag, with no-op callbacks. This one uses
 * the default ready state.
 */
@Composable
@Preview(device = "spec:width=360dp,height=640dp,dpi=600")
fun PreviewDetailsPageReadyContent(
    @PreviewParameter(BooleanPreviewProvider::class)
    isDarkTheme: Boolean
) = PreviewRoot(isDarkTheme) {
    DetailsPageContent(
        viewState = StateProvider.getReadyState(),
        onPublicationClick = { },
        onSubscribePush = { },
        onUnsubscribePush = { },
        onBack = { },
        onFeedbackClick = null
    )
}

@Composable
@Preview(device = "spec:width=360dp,height=640dp,dpi=600")
fun PreviewDetailsPageReadyContentSinglePublication(
    @PreviewParameter(BooleanPreviewProvider::class)
    isDarkTheme: Boolean
) = PreviewRoot(isDarkTheme) {
    // A single variant holding one publication. The page therefore shows no tab row, a spotlight
    // without a title, and the 300dp filler spacer in place of a list.
    DetailsPageContent(
        viewState = StateProvider.getReadyState(
            GameVariant("0", "default name", listOf(GamePublicationItem("0", "GP", GameIcon("", ""), GameIcon("", ""), "", GamePublicationItem.ProgressState.Idle)))
        ),
        onPublicationClick = { },
        onSubscribePush = { },
        onUnsubscribePush = { },
        onBack = { },
        onFeedbackClick = null
    )
}

@Composable
@Preview(device = "spec:width=360dp,height=640dp,dpi=600")
fun PreviewDetailsPageReadyContentWithLoadingPush(
    @PreviewParameter(BooleanPreviewProvider::class)
    isDarkTheme: Boolean
) = PreviewRoot(isDarkTheme) {
    // Overrides only the push state to Loading, so the title row shows the progress indicator.
    DetailsPageContent(
        viewState = StateProvider.getReadyState().copy(
            pushState = DetailsViewState.Details.Ready.PushState.Loading
        ),
        onPublicationClick = { },
        onSubscribePush = { },
        onUnsubscribePush = { },
        onBack = { },
        onFeedbackClick = null
    )
}

@Composable
@Preview(device = "spec:width=360dp,height=640dp,dpi=600")
fun PreviewDetailsPageReadyContentWithoutPush(
    @PreviewParameter(BooleanPreviewProvider::class)
    isDarkTheme: Boolean
) = PreviewRoot(isDarkTheme) {
    // Overrides the push state to Disabled, so the title row has neither a push control nor a
    // placeholder.
    DetailsPageContent(
        viewState = StateProvider.getReadyState().copy(
            pushState = DetailsViewState.Details.Ready.PushState.Disabled
        ),
        onPublicationClick = { },
        onSubscribePush = { },
        onUnsubscribePush = { },
        onBack = { },
        onFeedbackClick = null
    )
}

/**
 * Splits a variant's publications into one spotlight item followed by a divided list of the rest.
 * Every click forwards the item's publicationId to onPublicationClick.
 */
@Composable
private fun PublicationList(
    variant: GameVariant,
    onPublicationClick: (id: String) -> Unit,
    showAsSkeleton: Boolean = false
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Example: with publications A, B and C, first is A and rest is [B, C]. A becomes the
        // spotlight, and B and C become list items. An empty list leaves first null and rest
        // empty.
        val publications = variant.publications.toList()
        val first = publications.firstOrNull()
        val rest = publications.drop(1)

        Spacer(Modifier.size(30.dp))

        if (first != null) {
            // The spotlight title is shown only when more publications follow. A lone publication
            // is presented without it.
            GamePublicationSpotlight(
                publication = first,
                isTitleVisible = rest.isNotEmpty(),
                onPlayClick = { onPublicationClick(first.publicationId) },
                showAsSkeleton = showAsSkeleton
            )

            Spacer(Modifier.size(25.dp))
        }

        // The list starts with a divider above its first item, then a 20dp gap.
        if (rest.isNotEmpty()) {
            ListItemDivider()
            Spacer(Modifier.size(20.dp))

            rest.forEachIndexed { index, item ->
                GamePublicationListItem(
                    publication = item,
                    onClick = { onPublicationClick(item.publicationId) },
                    showAsSkeleton = showAsSkeleton
                )
                // Dividers go only between items. For rest [B, C, D], lastIndex is 2, so dividers
                // follow B and C but not D.
                if (index != rest.lastIndex) {
                    ListItemDivider()
                }
            }
        } else {
            // With zero or one publication, a 300dp spacer takes the place of the list, giving the
            // page height even when there is nothing below the spotlight.
            Spacer(Modifier.size(300.dp))
        }
    }
}
