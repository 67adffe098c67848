/*
 * Holds one snapshot of the article screen: the loaded detail, loading and error flags, analytics
 * and ad-reload flags, paywall content, scroll position, sign-in status, comments and images.
 * Every property except isLoggedIn and username has a default, so those two must be supplied
 * whenever an instance is built.
 */
package app.article.state

import android.view.View
import app.error.ErrorType2
import app.temptation.paywall.PaywallBundle
import com.dallania.module.network.model.ArticleDetail
import com.pritefen.article.imagegallery.Image

data class ArticleViewState(
    val articleDetail: ArticleDetail? = null,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val error: ErrorType2? = null,
    val forceLoad: Boolean = false,
    val analyticsData: List<Map<String, Any>> = listOf(),
    val isAnalyticsConsumed: Boolean = false,
    val shouldReloadAds: Boolean = false,
    val mayReloadAds: Boolean = false,
    val inlinePayWall: View? = null,
    val offset: Int = 0,
    val scrollState: ArticleScrollState = ArticleScrollState(0,0),
    val isLoggedIn: Boolean,
    val username: String?,
    val commentsState: CommentsState? = null,
    val images: List<Image> = listOf(),
    val payWallBundles: List<PaywallBundle> = listOf(),
)
