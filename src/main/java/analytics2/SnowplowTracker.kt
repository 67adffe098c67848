/*
 * Turns event maps into Snowplow structured events or screen views and sends them by POST to a
 * collector whose address comes from dynamic config. Building an instance reads the endpoint and
 * schema, creates the tracker, then registers it with TrackerRegistry. After that, track routes
 * each map by its "method" entry to trackEvent or trackPageView, and both attach the configured
 * schema as a custom context. The anonymous flag only changes the app id, by appending ".anon".
 */
package analytics2

import android.content.Context
import app.dynamicconfig.DynamicConfigUtils
import analytics.PageViewIds
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.SessionConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.event.ScreenView
import com.snowplowanalytics.snowplow.event.Structured
import com.snowplowanalytics.snowplow.network.HttpMethod
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.util.TimeMeasure
import java.util.concurrent.TimeUnit
import tracking.TrackerRegistry

class SnowplowTracker(context: Context, isAnonymous: Boolean) {

    private val endpoint = if (isProduction()) {
        DynamicConfigUtils.getString(
            keys = arrayOf("SNOWPLOW_PROD_ENDPOINT"),
            default = "collector.example"
        )
    } else {
        DynamicConfigUtils.getString(
            keys = arrayOf("SNOWPLOW_NON_PROD_ENDPOINT"),
            default =  "collector-staging.example"
        )
    }

    private val schema = if (isProduction()) {
        DynamicConfigUtils.getString(
            keys = arrayOf("SNOWPLOW_PROD_SCHEMA"),
            default = "iglu:com.example/custom_data/jsonschema/1-0-7"
        )
    } else {
        DynamicConfigUtils.getString(
            keys = arrayOf("SNOWPLOW_NON_PROD_SCHEMA"),
            default = "iglu:com.example/custom_data/jsonschema/1-0-9"
        )
    }

    /**
     * This uses endpoint, so it must stay below that property, because property initializers run
     * in declaration order. Screen-view and lifecycle autotracking are off, so screens are
     * recorded only through trackPageView. A session ends after 30 minutes without activity in
     * either the foreground or the background.
     */
    private val tracker = Snowplow.createTracker(
        context = context,
        namespace = "example",
        network = NetworkConfiguration(endpoint = serverUrl(endpoint), method = HttpMethod.POST),
        TrackerConfiguration("your_app_id" + if (isAnonymous) ".anon" else "")
            .base64encoding(false)
            .sessionContext(true)
            .platformContext(true)
            .lifecycleAutotracking(false)
            .screenViewAutotracking(false)
            .applicationContext(true)
            .exceptionAutotracking(true)
            .installAutotracking(true)
            .geoLocationContext(false)
            .screenContext(true),
        SessionConfiguration(
            foregroundTimeout = TimeMeasure(30, TimeUnit.MINUTES),
            backgroundTimeout = TimeMeasure(30, TimeUnit.MINUTES)
        )
    )

    /**
     * The given collector, or, when the system property `content.server.url` is set (the local
     * server standing in for the outside services), that server with the collector's path.
     */
    private fun serverUrl(url: String): String {
        val server = System.getProperty("content.server.url") ?: return url
        return server.trimEnd('/') + java.net.URI(if ("://" in url) url else "https://$url").path
    }

    /**
     * This runs after tracker is assigned, because init blocks and property initializers run in
     * textual order; the registry receives a lambda that returns the tracker.
     */
    init {
        TrackerRegistry.register {
            tracker
        }
    }

    private fun trackEvent(eventData: Map<String,Any>) {
        // The map is split in two: account_id goes into a user context, and every other key goes
        // into the custom-data context. That other group includes method and the setCategory,
        // setAction and setLabel keys. Either context is left out when its half is empty.
        val contexts = mutableListOf<SelfDescribingJson>()
        val eventUserData = mutableMapOf<String, Any>()
        for ((key, value) in eventData) {
            if (key == "account_id") {
                eventUserData[key] = value
            }
        }
        if (eventUserData.isNotEmpty()) {
            val json = SelfDescribingJson("iglu:com.example/user_context/jsonschema/4-0-1", eventUserData)
            contexts.add(json)
        }
        val eventCustomData = mutableMapOf<String, Any>()
        for ((key, value) in eventData) {
            if (key != "account_id") {
                eventCustomData[key] = value
            }
        }
        if (eventCustomData.isNotEmpty()) {
            val json = SelfDescribingJson(schema, eventCustomData)
            contexts.add(json)
        }
        // Category, action and label fall back to "IDs", "AutoEvent" and "Account ID" when their
        // keys are missing. toString lets values of any type be used.
        tracker.track(Structured(eventData["setCategory"]?.toString() ?: "IDs", eventData["setAction"]?.toString() ?: "AutoEvent").label(eventData["setLabel"]?.toString() ?: "Account ID").contexts(contexts))
    }

    private fun trackPageView(pageViewData: Map<String, Any>) {
        // A url_name that is missing, not a String or empty falls back to the default URL. The
        // result is sent as the screen view's type, not its name.
        val urlName = pageViewData["url_name"] as? String ?: "https://www.news.example"
        val path =  if (urlName.isNotEmpty()) urlName else "https://www.news.example"
        val screenName = pageViewData["screen_name"] as? String ?: ""
        // The whole map, including the method key, goes out as the custom context. The second
        // context carries the current PageViewIds.pageViewId.
        val customContext = SelfDescribingJson(schema, pageViewData)
        val contextMap = hashMapOf("id" to PageViewIds.pageViewId)
        val context = SelfDescribingJson("iglu:com.example/platform_mobile_screen/jsonschema/1-0-0", contextMap)
        tracker.track(
            ScreenView(screenName)
            .type(path)
            .contexts(listOf(customContext, context))
        )
    }

    fun track(eventData: Map<String,Any>) {
        // Maps whose method is missing or is any other value are ignored.
        when (eventData["method"]) {
            "page_view" -> {
                trackPageView(pageViewData = eventData)
            }
            "event" -> {
                trackEvent(eventData = eventData)
            }
        }
    }

    private fun isProduction(): Boolean = true

    companion object
}
