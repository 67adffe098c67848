/*
 * Analytics strategy that only forwards user properties to the feedback sink, while event tracking
 * and collection toggling do nothing.
 */
package analytics

import authentication.AuthSessionStore
import feedback.CustomVariablesSink

class FeedbackAnalytics(private val feedbackService: CustomVariablesSink) :
    AnalyticsStrategy {
    override fun setUserProperty(key: String, value: String) {
        // A caller key named loggedIn is overwritten by the session flag.
        feedbackService.applyProperties(hashMapOf(key to value, "loggedIn" to AuthSessionStore.isLoggedIn()))
    }

    override fun trackEvent(key: String, map: HashMap<String, Any?>) {}
    override fun setCollectionEnabled(enabled: Boolean) {}
}
