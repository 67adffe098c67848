/*
 * Renders an article as one lazily scrolled column: the filtered article components, then the
 * paywall view, comments, evtavio disclaimer, share buttons, recommendation trigger, middle ad,
 * cross-promotion teasers and bottom ad, in that order. The list starts at the position held in
 * scrollState and hands its current position back through onArticleDispose when it leaves
 * composition. Scroll percentage and each arrival at the last row are reported through
 * onArticleAnalyticsAction. The recommendation view model is seeded once with the cross promotion
 * and recommendation ad, is asked to load when RecommendationTrigger fires, and its collected
 * state supplies the teaser rows.
 */
package article.components

import android.content.Context
import android.view.View
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dallania.module.network.model.ArticleDetail
import com.dallania.module.network.model.InsetComponent
import com.dallania.module.network.model.SelriTia
import com.dallania.module.network.model.SubHeader
import com.pritefen.analytics.ScrollAction
import com.pritefen.article.components.recommendation.RecommendationViewModel
import com.mecom.bd.nl.R
import app.feed.model.BlockType
import app.article.state.ArticleScrollState
import app.article.state.CommentsState
import app.comments.Comments as CommentsSection
import authentication.AuthSessionStore
import app.lanvitec.LanviTecItem
import app.models.NavAttribute
import app.recommendation.RecommendationTrigger
import app.teasers.ad.AdItem
import analytics.AnalyticsService
import app.tracking.ScrollPercentageListener
import evtavio.EvtavioDisclaimer
import evtavio.EvtavioStickyHeader
import selritia.SelriTiaTimeline
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool

@OptIn(ExperimentalFoundationApi::class)
@Suppress("CyclomaticComplexMethod", "LongMethod")
@Composable
internal fun ComponentsList(
    articleId: String,
    articleDetail: ArticleDetail,
    scrollState: ArticleScrollState,
    view: View?,
    isPremium: Boolean,
    isRestricted: Boolean,
    label: String?,
    commentsState: CommentsState?,
    onLanviTecItemTap: (NavAttribute) -> Unit,
    onArticleDispose: (ArticleScrollState) -> Unit,
    onArticleAnalyticsAction: (ScrollAction) -> Unit,
    loadMoreComments: (String, Int, String?) -> Unit,
    postComment: (String, String) -> Unit,
    reportComment: (String, String) -> Unit,
    navigateToLoginScreen: () -> Unit,
    navigateToImageGallery: (String) -> Unit,
    onLinkClicked: (String) -> Unit,
    onTtsFeedbackClicked: () -> Unit,
    adContext: Context,
    shareIntent: (ShareTarget) -> Unit,
    recommendationViewModel: RecommendationViewModel = viewModel<RecommendationViewModel>()
) {
    // Remembered once per composition, and the same pool instance is passed to every
    // GenericArticleComponent call, whether top level, inset child or timeline block.
    val videoPool = remember { MCDPGEmbedViewPool() }
    // The index and offset from scrollState are only read when the list state is first created.
    // Later changes to scrollState do not move the list.
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = scrollState.firstVisibleItemIndex,
        initialFirstVisibleItemScrollOffset = scrollState.firstVisibleItemScrollOffset
    )
    ScrollPercentageListener(listState) { percentage ->
        onArticleAnalyticsAction(ScrollAction.UpdateScrollPercentage(percentage))
    }

    // derivedStateOf re-runs on every layout change but only notifies readers when the boolean
    // flips. For example, with 12 rows and the last visible index at 11, 11 + 1 == 12 gives true.
    // The list always holds the paywall, share and trigger rows, so totalItemsCount is at least 3.
    val isLastItemVisible = remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0

            lastVisibleItem + 1 == layoutInfo.totalItemsCount
        }
    }

    // These remember calls have no keys, so they keep the values from the first composition. A new
    // articleDetail passed to the same call site does not change the ads, cross promotion,
    // evtavio flag, label visibility or comments flag.
    val middleAdObj = remember { articleDetail.middleAd }
    val bottomAdObj = remember { articleDetail.bottomAd }
    val recommendationAdObj = remember { articleDetail.recommendationAd }
    val lanviTecObj = remember { articleDetail.crossPromotion }
    val isEvtavio = remember { articleDetail.evtavio == true }
    val showArticleLabel = remember { isEvtavio && articleDetail.label.isNullOrBlank().not() }
    val commentsEnabled = remember { articleDetail.comments?.commentsEnabled == true }
    // collectAsState recomposes this function on each new recommendation state. Its
    // flattenLanviTec and lanviTecNavigationIdsList feed the teaser rows below.
    val recommendations = recommendationViewModel.state.collectAsState().value

    // Recomputed on every recomposition. Blocks typed UNKNOWN never produce a row.
    val componentList = articleDetail.componentsList.filter { it.actionType != BlockType.UNKNOWN }

    // load recommendation teaser
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once per entry into composition, with the remembered
        // first-composition cross promotion and recommendation ad.
        recommendationViewModel.setCrossPromotion(lanviTecObj, recommendationAdObj)
    }

    LaunchedEffect(listState) {
        // With distinctUntilChanged, only a false-to-true change reports ArticleEndReached.
        // Scrolling away and back to the end reports it again. launchIn(this) ties collection to
        // the effect scope, which is cancelled when listState changes or the list leaves
        // composition.
        snapshotFlow { isLastItemVisible.value }
            .distinctUntilChanged()
            .onEach { isLast ->
                if (isLast) {
                    onArticleAnalyticsAction.invoke(ScrollAction.ArticleEndReached)
                }
            }
            .launchIn(this)
    }

    DisposableEffect(Unit) {
        onDispose {
            // The position is read at dispose time, so the caller gets the final index and offset.
            // These can later be passed back in as scrollState to restore the list.
            onArticleDispose.invoke(ArticleScrollState(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset))
        }
    }

    val horizontalMargin = dimensionResource(R.dimen.margin_width)

    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(horizontal = horizontalMargin)
    ) {
        // Only evtavio articles with a non-blank label get this header. stickyHeader keeps it
        // pinned at the top while the rows scroll under it.
        if (showArticleLabel) {
            stickyHeader {
                EvtavioStickyHeader(label = articleDetail.label.orEmpty())
            }
        }

        componentList.forEachIndexed { _, component ->
            when (component) {
                is SelriTia -> item {
                    // The whole timeline is one row with no key, so it is not split or recycled
                    // per block. Each block goes through the content lambda with the same
                    // arguments as the other rows.
                    SelriTiaTimeline(
                        component = component,
                        content = { block ->
                            GenericArticleComponent(
                                component = block,
                                isEvtavio = isEvtavio,
                                introSubtitle = articleDetail.label,
                                isRegionPrimary = false,
                                navigateToImageGallery = navigateToImageGallery,
                                onLinkClicked = onLinkClicked,
                                adContext = adContext,
                                shareOnClick = shareIntent,
                                onTtsFeedbackClicked = onTtsFeedbackClicked,
                                entertainmentEmbedViewPool = videoPool
                            )
                        }
                    )
                }

                is InsetComponent -> {
                    // LazyColumn throws on duplicate item keys, so children sharing a uniqueId are
                    // reduced to the first one. For three children, index 0 gets the top border
                    // and index 2 the bottom. A single child gets both.
                    val filterList = component.nonNullComponents.distinctBy { it.uniqueId }
                    // Each inset child is its own row, so the inset scrolls and recycles row by
                    // row. articleBorders gets the first and last flags to draw the inset's edges.
                    filterList.forEachIndexed { subIndex, subComponent ->
                        item(key = subComponent.uniqueId, contentType = subComponent.actionType) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .articleBorders(
                                        showTopBorder = subIndex == 0,
                                        showBottomBorder = subIndex == filterList.size - 1
                                    )
                            ) {
                                GenericArticleComponent(
                                    component = subComponent,
                                    isEvtavio = isEvtavio,
                                    introSubtitle = articleDetail.label,
                                    isRegionPrimary = false,
                                    navigateToImageGallery = navigateToImageGallery,
                                    onLinkClicked = onLinkClicked,
                                    adContext = adContext,
                                    shareOnClick = shareIntent,
                                    onTtsFeedbackClicked = onTtsFeedbackClicked,
                                    entertainmentEmbedViewPool = videoPool
                                )
                            }
                        }
                    }
                }

                else -> item(key = component.uniqueId, contentType = component.actionType) {
                    GenericArticleComponent(
                        component = component,
                        isEvtavio = isEvtavio,
                        introSubtitle = articleDetail.label,
                        isRegionPrimary = false,
                        navigateToImageGallery = navigateToImageGallery,
                        onLinkClicked = onLinkClicked,
                        adContext = adContext,
                        shareOnClick = shareIntent,
                        onTtsFeedbackClicked = onTtsFeedbackClicked,
                        entertainmentEmbedViewPool = videoPool
                    )
                    // no spacer after a sub-header
                    if (component !is SubHeader) Spacer(modifier = Modifier.height(10.dp))
                }
            }
        }
        // This row is always emitted, and it stays empty when view is null.
        item {
            view?.let { composeView ->
                PayWall(
                    payWall = composeView
                )
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
        if (commentsEnabled) {
            item {
                // The request runs from composition, so it repeats on each recomposition of this
                // row until the caller supplies a CommentsState.
                if (commentsState == null) {
                    // no comments loaded yet: request the first page
                    loadMoreComments(articleId, 3, null)
                } else {
                    Row(modifier = Modifier.padding(horizontal = 10.dp)) {
                        // A non-null token from the auth session flow counts as logged in. The
                        // CommentsState fields are passed under the section's own parameter names.
                        CommentsSection(
                            articleId = articleId,
                            isLoggedIn = AuthSessionStore.getTokenFlow().collectAsState().value != null,
                            hint = label,
                            maxLength = commentsState.totalComments,
                            draft = commentsState.nextCursor,
                            showLoadMore = commentsState.hasMore,
                            comments = commentsState.comments,
                            loadMoreComments = loadMoreComments,
                            postComment = postComment,
                            reportComment = reportComment,
                            navigateToLoginScreen = navigateToLoginScreen
                        )
                    }
                }
            }
        }
        // The label is passed as the advertiser name and may be null here, unlike the sticky
        // header, which only appears with a non-blank label.
        if (isEvtavio) item {
            EvtavioDisclaimer(
                advertiserName = articleDetail.label
            )
        }
        item {
            // Share buttons and their spacer appear only when the article carries share data.
            // Otherwise the row is empty.
            articleDetail.share?.let {
                ShareButtons(
                    onClick = shareIntent
                )
                Spacer(modifier = Modifier.height(10.dp))
            }
        }

        item {
            // When the trigger fires, the load is requested with the article id and section title.
            // Results arrive through the view model state collected above and fill the teaser rows
            // further down.
            RecommendationTrigger {
                recommendationViewModel.loadRecommendation(articleId, articleDetail.sectionTitle)
            }
        }
        // Uses the ad remembered at first composition. Its hashCode is passed as the index, so
        // equal ad objects give equal indices.
        middleAdObj?.let {
            item {
                AdItem(
                    adContext = adContext,
                    staticConfig = it.config,
                    index = it.hashCode()
                )
            }
        }

        // The rows have no key, so teasers are identified by position, and that same position is
        // passed as mediaId. A tap copies the NavAttribute with the state's full navigation id
        // list before calling onLanviTecItemTap, then tracks a click event with empty parameters.
        itemsIndexed(recommendations.flattenLanviTec) { index, lanviTecTeaser ->
            LanviTecItem(
                mediaId = index,
                lanviTec = lanviTecTeaser,
                onArticleTap = {
                    onLanviTecItemTap.invoke(it.copy(lanviTecNavigationIdsList = recommendations.lanviTecNavigationIdsList))
                    AnalyticsService.trackEvent("crosspromotion_teaser_click", hashMapOf())
                },
                adContext = adContext
            )
        }

        // The bottom ad is the last row, after all the teasers. Like the middle ad, it uses the
        // first-composition value.
        bottomAdObj?.let {
            item {
                AdItem(
                    adContext = adContext,
                    staticConfig = it.config,
                    index = it.hashCode()
                )
            }
        }
    }
}
