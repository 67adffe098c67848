/*
 * AnalyticsStrategy backed by Firebase Analytics: each event map is converted to a Bundle and
 * logged, while user properties and collection switching pass straight through.
 */
package analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsStrategy(private val context: Context) : AnalyticsStrategy {
    /**
     * Instance obtained once, at construction, from the given context.
     */
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun trackEvent(key: String, map: HashMap<String, Any?>) {
        firebaseAnalytics.logEvent(key, map.toBundle())
    }

    override fun setUserProperty(key: String, value: String) {
        firebaseAnalytics.setUserProperty(key, value)
    }

    override fun setCollectionEnabled(enabled: Boolean) {
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
    }
}
