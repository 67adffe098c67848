/*
 * Shows an article's detail screen inside a pull-to-refresh box, choosing between an error screen,
 * a loading skeleton and the component list from the ArticleViewState it is given. A pull sets a
 * local refreshing flag, resets scroll analytics and asks the caller to refresh; the flag is
 * cleared once the state stops loading. The spinner shows only while both the flag and the state's
 * loading flag are true, so loads not started by a pull never show it. The remaining callbacks
 * pass straight through to ComponentsList.
 */
package article.components

import androidx.compose.animation.ExperimentalAnimationApi
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.article.state.ArticleScrollState
import app.article.state.ArticleViewState
import app.error.ErrorScreen
import app.extensions.tabletHorizontalPadding
import app.models.NavAttribute
import com.pritefen.analytics.ScrollAction
import com.mecom.bd.nl.R

@OptIn(ExperimentalMaterialApi::class, ExperimentalAnimationApi::class)
@Composable
fun ArticleDetailScreen(
    articleId: String,
    state: ArticleViewState,
    isEmbedded: Boolean,
    onArticleDispose: (ArticleScrollState) -> Unit,
    refreshData: () -> Unit,
    updateToolbar: () -> Unit,
    onArticleAnalyticsAction: (ScrollAction) -> Unit,
    onArticleTap: (NavAttribute) -> Unit,
    loadMoreComments: (String, Int, String?) -> Unit,
    postComment: (String, String) -> Unit,
    reportComment: (String, String) -> Unit,
    navigateToLoginScreen: () -> Unit,
    navigateToImageGallery: (String) -> Unit,
    onLinkClicked: (String) -> Unit,
    onTtsFeedbackClicked: () -> Unit,
    adContext: Context,
    shareIntent: (ShareTarget) -> Unit,
) {
    /**
     * used to handle the Swipe to refresh locally
     */
    var isRefreshing by remember { mutableStateOf(false) }

    // The spinner needs both flags, so a load that was not started by a pull shows no spinner. The
    // scroll percentage is reset to 0 before refreshData so analytics start over for the reloaded
    // content.
    val pullRefreshState =
        rememberPullRefreshState(refreshing = isRefreshing && state.isLoading, onRefresh = {
            isRefreshing = true
            onArticleAnalyticsAction(ScrollAction.UpdateScrollPercentage(0, true))
            refreshData()
        })

    // Keyed on isLoading, so this reruns on every change; when loading ends the local flag is
    // cleared, so a later load not started by a pull does not show the spinner.
    LaunchedEffect(state.isLoading) {
        if (!state.isLoading) isRefreshing = false
    }

    Box(modifier = Modifier
        .pullRefresh(state = pullRefreshState)) {
        // Branch order matters: an error wins even over an article that is already loaded, and the
        // skeleton shows only when nothing is loaded yet, so refreshing a shown article keeps it
        // on screen with the spinner above it. With no error, no loading and no article, nothing
        // is drawn.
        when {
            state.isError -> {
                ErrorScreen(
                    modifier = Modifier.tabletHorizontalPadding(),
                    refreshData,
                    errorType = state.error,
                )
            }
            state.isLoading && state.articleDetail == null -> {
                ArticleLoadingTemplate(modifier = Modifier.tabletHorizontalPadding())
            }
            state.articleDetail != null -> {
                // updateToolbar runs during composition, so it repeats on every recomposition
                // while an article is shown and must tolerate repeats. The scroll reset runs once per article.
                updateToolbar()
                LaunchedEffect(articleId) {
                    onArticleAnalyticsAction.invoke(ScrollAction.UpdateScrollPercentage(0, true))
                }
                // premiumContent and restrictedContent are compared with true, so a null value
                // counts as false.
                ComponentsList(
                    articleId = articleId,
                    articleDetail = state.articleDetail,
                    scrollState = state.scrollState,
                    view = state.inlinePayWall,
                    isPremium = state.articleDetail.premiumContent == true,
                    isRestricted = state.articleDetail.restrictedContent == true,
                    label = state.articleDetail.label,
                    commentsState = state.commentsState,
                    onLanviTecItemTap = onArticleTap,
                    onArticleDispose = onArticleDispose,
                    onArticleAnalyticsAction = onArticleAnalyticsAction,
                    loadMoreComments = loadMoreComments,
                    postComment = postComment,
                    reportComment = reportComment,
                    navigateToLoginScreen = navigateToLoginScreen,
                    navigateToImageGallery = navigateToImageGallery,
                    onLinkClicked = onLinkClicked,
                    onTtsFeedbackClicked = onTtsFeedbackClicked,
                    adContext = adContext,
                    shareIntent = shareIntent,
                )
            }
        }
        // Drawn after the content so it sits on top, centred at the top edge, with the same
        // condition the pull state uses.
        PullRefreshIndicator(isRefreshing && state.isLoading,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = colorResource(R.color.brandColor))
    }
}
