/*
 * Declares a consent query about content recommendation, implemented by ConsentManager2.
 */
package app.privacy

interface ConsentStatus {
    fun isContentRecommendationAllowed(): Boolean
}
