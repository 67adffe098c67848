package feedback

import analytics.AnalyticsService
import analytics.FeedbackAnalytics
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * In-app feedback (app 22) through the service FeedbackFragment observes. The fragment itself needs the Hilt
 * application, which can't start under Robolectric (see the report), so the service's flow is hosted as the
 * fragment hosts it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UsabillaFeedbackServiceTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun button(view: View, text: String): Button? = when {
        view is Button && view.text == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it), text) }
        else -> null
    }

    // App 22: the form opens, takes the analytics user properties as custom variables, and reports its close.
    @Test
    fun theFormOpensTakesCustomVariablesAndReportsItsCloseWhenSent() {
        val service = UsabillaFeedbackService(app)
        runBlocking { service.initFeedbackService() }
        // As TrackingStarter.setFeedbackService joins it to the analytics facade.
        AnalyticsService.addStrategy(FeedbackAnalytics(service))
        AnalyticsService.setUserProperty("section", "sport")

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = mutableListOf<UsabillaResult>()
        val scope = CoroutineScope(Dispatchers.Main)
        service.observeFeedback("form-1").onEach { result ->
            results += result
            if (result is UsabillaResult.UsabillaFormLoaded) {
                activity.supportFragmentManager.beginTransaction().add(android.R.id.content, result.fragment).commitNow()
            }
        }.launchIn(scope)
        shadowOf(Looper.getMainLooper()).idle()
        val form = (results.single() as UsabillaResult.UsabillaFormLoaded).fragment

        button(form.requireView(), "Send")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(results.last() is UsabillaResult.UsabillaEvent)
        val sent = JSONObject(File(app.filesDir, "usabilla/feedback.jsonl").readLines().last())
        assertEquals("form-1", sent.getString("formId"))
        assertEquals("sport", sent.getJSONObject("customVariables").getString("section"))
        assertEquals("false", sent.getJSONObject("customVariables").getString("loggedIn"))
        scope.cancel()
    }
}
