/*
 * Parameters for one recommendation call; identity and consent fields may be null.
 */
package section.recommendation

data class SectionRecommendationRequest(
    val section: String,
    val consentString: String?,
    val tcf2AuthId: String?,
    val deviceId: String?,
    val userId: String?,
    val size: Int,
    val platform: String?
)
