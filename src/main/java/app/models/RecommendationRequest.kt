/*
 * Parameters for a recommendation query; only articleId and size are non-null.
 */
package app.models

data class RecommendationRequest(
    val articleId: String,
    val section: String?,
    val consentString: String?,
    val tcf2AuthId: String?,
    val deviceId: String?,
    val userId: String?,
    val size: Int,
    val platform: String?
)
