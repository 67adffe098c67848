package privacy

import app.privacy.ConsentManager2

/**
 * The consent checks the GTM variable providers read, answered from the stored privacy consent
 * ([ConsentManager2]).
 */
object ConsentManager {
    fun isContentRecommendationAllowed(): Boolean = ConsentManager2.isContentRecommendationAllowed()

    fun isPurposeAllowed(index: Int): Boolean = ConsentManager2.isPurposeAllowed(index)

    fun isSpecialFeaturesOptedIn(): Boolean = ConsentManager2.isSpecialFeaturesOptedIn()

    fun hasConsentString(): Boolean = ConsentManager2.hasConsentString()

    fun hasFullConsent(): Boolean = ConsentManager2.hasFullConsent()

    fun hasAnalyticsConsent(): Boolean = ConsentManager2.hasAnalyticsConsent()

    fun isSocialMediaAllowed(): Boolean = ConsentManager2.isSocialMediaAllowed()

    fun getCategoriesString(): String = ConsentManager2.categoriesString
}
