package analytics

import android.app.Application
import authentication.AuthSessionStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tracking2.TrackingStarter

/**
 * The analytics facade's page rules (the screen view in the running app is SectionScreenViewTest): a later
 * event carries the page data and page view id of the last screen view. TrackingStarter's start-up call is made here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsService2Test {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    // App 28: a later event carries the last screen view's page data and page view id; null keys are dropped.
    @Test
    fun aLaterEventCarriesTheLastScreenViewsPageData() {
        TrackingStarter(app).setupCoreTracking()
        val seen = mutableListOf<Pair<String, Map<String, Any?>>>()
        AnalyticsService.addStrategy(object : AnalyticsStrategy {
            override fun trackEvent(event: String, params: HashMap<String, Any?>) { seen += event to HashMap(params) }
            override fun setUserProperty(key: String, value: String) {}
            override fun setCollectionEnabled(enabled: Boolean) {}
        })

        val before = PageViewIds.pageViewId
        AnalyticsService2.trackScreenInfo(
            mapOf("page_type" to "section", "page_screen_name" to "sport", "page_navpath" to "|sport|", "page_category" to "sport", null to "dropped"),
            app,
        )
        AnalyticsService2.trackEvent("share", mapOf("content_id" to "10001"))

        val (screenKey, screen) = seen[0]
        assertEquals("screen_info", screenKey)
        assertEquals("sport", screen["page_screen_name"])
        assertEquals(if (AuthSessionStore.isLoggedIn()) "yes" else "no", screen["logged_in"])
        assertNotEquals(before, screen["pageviewid"])
        val (eventKey, event) = seen[1]
        assertEquals("share", eventKey)
        assertEquals("10001", event["content_id"])
        assertEquals("sport", event["page_screen_name"])
        assertEquals(screen["pageviewid"], event["pageviewid"])
    }
}
