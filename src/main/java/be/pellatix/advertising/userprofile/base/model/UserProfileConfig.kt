package be.pellatix.advertising.userprofile.base.model

/**
 * Closed set of profile provider configurations, so a when over it can cover Cxense and
 * InHouseData without an else branch.
 */
sealed class UserProfileConfig {
    data class Cxense(
        val username: String,
        val apiKey: String,
        val persistedQueryIds: Map<String, String>?,
        val siteGroupIds: Map<String, Set<String>>?
    ) : UserProfileConfig()

    data class InHouseData(
        val environment: String,
        val apiKey: String,
        val rotatingFrequencyInDays: Int?
    ) : UserProfileConfig()
}
