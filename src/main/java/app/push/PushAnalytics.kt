/*
 * Forwards a named push event and the payload converted by toAnalyticsMap to AnalyticsService2.
 */
package app.push

import analytics.AnalyticsService2
import android.content.Context
import com.pritefen.deeplink.PushPayload

class PushAnalytics {
    companion object{
        fun trackEvent(context: Context?, eventName: String, payload: PushPayload){
            AnalyticsService2.trackEvent(eventName, payload.toAnalyticsMap())
        }
    }
}
