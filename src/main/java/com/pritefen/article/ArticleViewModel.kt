/*
 * Keeps the article screen's state in one MutableStateFlow and exposes it read-only as state.
 * Loads go through ArticleDetailUseCase on Dispatchers.IO, and each result or error is written
 * back with update and copy, so every change replaces the whole ArticleViewState. An article load
 * is retried on IOException before showError marks the state as failed. Comment pages are merged
 * into the comments already held, while posting and reporting only log failures and leave the
 * state unchanged.
 */
package com.pritefen.article

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article.state.ArticleDetailUseCase
import app.article.state.ArticleScrollState
import app.article.state.ArticleViewState
import app.article.state.CommentsState
import errors.toErrorType
import app.remoteconfig.RemoteConfigUtils
import app.temptation.paywall.PaywallBundle
import analytics.AnalyticsService2
import authentication.AuthSessionStore
import com.dallania.module.network.model.ArticleDetail
import com.pritefen.article.imagegallery.Image
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ArticleViewModel(
    private val articleDetailUseCase: ArticleDetailUseCase
) : ViewModel() {

    /**
     * Login status and user name are read from AuthSessionStore once, when the ViewModel is built;
     * later changes arrive only through setPendingRevision.
     */
    private val articleState = MutableStateFlow(
        ArticleViewState(
            isLoggedIn = AuthSessionStore.isLoggedIn(),
            username = AuthSessionStore.getUserInfo()?.name
        )
    )
    /**
     * Read once per ViewModel instance, so a remote config change reaches article loads only
     * through a new instance.
     */
    private val accessCategoriesEnabled: Boolean =
        RemoteConfigUtils.getBooleanValue("FEATURE_CONTENT_ACCESS_CATEGORIES", "enabled")

    val state: StateFlow<ArticleViewState>
        get() = articleState

    /**
     * Turns loading, forceLoad and the inline paywall off so the screen shows the error rather
     * than content that is still loading. It is also reached from catch once the retries are used
     * up.
     */
    private fun showError(e: Throwable) {
        e.printStackTrace()
        articleState.update { current ->
            current.copy(
                isLoading = false,
                isError = true,
                error = e.toErrorType(),
                forceLoad = false,
                inlinePayWall = null
            )
        }
    }

    private fun applyArticleDetail(
        articleDetail: ArticleDetail?,
        events: List<Map<String, Any>>,
        payWalls: List<PaywallBundle>,
        forceLoad: Boolean,
        images: List<Image>

    ) {
        articleState.update { current ->
            // The paywall without a fixed position is the one shown inline
            val inlinePayWall: View? = payWalls
                .firstOrNull { it.paywallPosition == "NO_POSITION" }
                ?.payWallView

            current.copy(
                articleDetail = articleDetail,
                isLoading = false,
                isError = false,
                error = null,
                forceLoad = forceLoad,
                analyticsData = events.map { AnalyticsService2.extractScreenInfo(it) ?: emptyMap() },
                inlinePayWall = inlinePayWall,
                images = images,
                payWallBundles = payWalls
            )
        }

        // Only forced loads reset isAnalyticsConsumed, which lets their events be reported again.
        if (forceLoad) {
            articleState.update { it.copy(isAnalyticsConsumed = false) }
        }
    }

    /**
     * Empties payWallBundles; the images list is left as it is.
     */
    fun clearImages() = articleState.update { it.copy(payWallBundles = emptyList()) }

    fun setScrollState(scrollState: ArticleScrollState) = articleState.update { it.copy(scrollState = scrollState) }

    /**
     * The visibility flag is stored in isAnalyticsConsumed.
     */
    fun setCommentsVisible(isVisible: Boolean) = articleState.update { it.copy(isAnalyticsConsumed = isVisible) }

    /**
     * A null argument leaves its flag unchanged, so updateToggles(true, null) sets only
     * shouldReloadAds.
     */
    fun updateToggles(shouldReloadAds: Boolean?, mayReloadAds: Boolean?) {
        mayReloadAds?.let { value -> articleState.update { it.copy(mayReloadAds = value) } }
        shouldReloadAds?.let { value -> articleState.update { it.copy(shouldReloadAds = value) } }
    }

    fun setPendingRevision(loggedIn: Boolean, username: String?) = articleState.update { it.copy(isLoggedIn = loggedIn, username = username) }


    fun loadArticleDetailData(articleId: String, forceLoad: Boolean) {
        viewModelScope.launch {
            // forceLoad stays false while loading; the caller's value is applied only when a
            // result arrives.
            articleState.update {
                it.copy(isLoading = true, forceLoad = false)
            }
            articleDetailUseCase
                .loadArticleData(articleId, accessCategoriesEnabled)
                .flowOn(Dispatchers.IO)
                .retry(2) { e -> e is IOException }
                .catch { e -> showError(e) }
                .onEach { applyArticleDetail(it.articleDetail, it.trackingEvents, it.payWallBundles, forceLoad, it.images) }
                .launchIn(viewModelScope)
        }
    }

    fun loadComments(articleId: String, limit: Int, cursor: String?) {
        viewModelScope.launch {
            articleDetailUseCase.loadComments(articleId, limit, cursor)
                .flowOn(Dispatchers.IO)
                .catch { it.printStackTrace() }
                .onEach { response ->
                    articleState.update { currentState ->
                        val existingComments = currentState.commentsState?.comments ?: emptyList()

                        // Already loaded comments come first; duplicates by id are dropped
                        val newComments = existingComments + response.comments
                        // distinctBy keeps the first occurrence, so an already loaded comment
                        // wins: held ids a,b plus a page with b,c gives a,b,c. The count, cursor
                        // and hasMore come from the latest response alone, and a null
                        // commentsState starts the list empty.
                        val uniqueComments = newComments.distinctBy { it.id }
                        currentState.copy(
                            commentsState = CommentsState(
                                totalComments = response.totalComments,
                                nextCursor = response.nextCursor,
                                hasMore = response.hasMore,
                                comments = uniqueComments.toMutableList()
                            )
                        )
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    fun postComment(articleId: String, text: String) {
        viewModelScope.launch {
            // Failures are only printed, and a successful post leaves the comment list unchanged.
            articleDetailUseCase.postComment(articleId, text)
                .flowOn(Dispatchers.IO)
                .catch { it.printStackTrace() }
                .launchIn(viewModelScope)
        }
    }

    fun reportComment(commentId: String, revisionId: String) {
        viewModelScope.launch {
            // Failures are only printed, and the state is not changed either way.
            articleDetailUseCase.reportComment(commentId, revisionId)
                .flowOn(Dispatchers.IO)
                .catch { it.printStackTrace() }
                .launchIn(viewModelScope)
        }
    }
}
