/*
 * Keeps one shared SnowplowTracker, built by init from the current consent state, and passes event
 * maps to it; until init runs, track drops every event.
 */
package analytics2

import android.content.Context
import app.privacy.ConsentManager2

object AnalyticsManager {
    private var snowplowTracker: SnowplowTracker? = null

    fun init(context: Context){
        val consentManager = ConsentManager2
        // Tracking is anonymous unless all three consent checks pass.
        val isAnonymous = !consentManager.hasFullConsent() || !consentManager.isContentRecommendationAllowed() || !consentManager.isSocialMediaAllowed()
        snowplowTracker = SnowplowTracker(
            context = context,
            isAnonymous = isAnonymous
        )
    }

    fun track(eventData: Map<String,Any>) {
        snowplowTracker?.track(eventData)
    }
}
