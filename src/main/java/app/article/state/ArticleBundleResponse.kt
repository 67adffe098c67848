/*
 * Holds one article's loaded data: tracking events as key-value maps, the article detail (which
 * may be null), its images and its paywall bundles.
 */
package app.article.state

import app.temptation.paywall.PaywallBundle
import com.dallania.module.network.model.ArticleDetail
import com.pritefen.article.imagegallery.Image

data class ArticleBundleResponse(
    val trackingEvents: List<Map<String, Any>>,
    val articleDetail: ArticleDetail?,
    val images: List<Image>,
    val payWallBundles: List<PaywallBundle>
)
