package tracking2

import analytics.AnalyticsService
import analytics.FeedbackAnalytics
import analytics.FirebaseAnalyticsStrategy
import analytics2.AnalyticsManager
import app.privacy.ConsentManager2
import comscore.ComScoreAnalytics
import comscore.ComScoreInitializer
import android.content.Context
import feedback.CustomVariablesSink

/**
 * Wires the app's analytics: the Firebase strategy at start-up, the feedback service's custom
 * variables once it is ready, and the consent-dependent trackers (Snowplow, comScore) once the
 * user has answered the privacy wall.
 */
class TrackingStarter(private val context: Context) {

    fun setupCoreTracking() {
        AnalyticsService.addStrategy(FirebaseAnalyticsStrategy(context))
        AnalyticsService.setCollectionEnabled(ConsentManager2.hasAnalyticsConsent())
    }

    fun setFeedbackService(feedbackService: CustomVariablesSink) {
        AnalyticsService.addStrategy(FeedbackAnalytics(feedbackService))
    }

    suspend fun initializeTracking() {
        AnalyticsService.setCollectionEnabled(ConsentManager2.hasAnalyticsConsent())
        AnalyticsManager.init(context)
        ComScoreInitializer(ComScoreAnalytics(context)).init()
    }
}
