package com.pritefen.feedback

import analytics.AnalyticsService2
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.mecom.bd.nl.R
import com.pritefen.MainActivity
import com.pritefen.onboarding.OnboardingPrefs
import contentserver.ContentServer
import java.io.File
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.ServedApp

/** App 22: the feedback screen, as the menu opens it in the running app, shows the form and closes once it is sent. */
@RunWith(RobolectricTestRunner::class)
class FeedbackFragmentTest {
    companion object {
        private lateinit var server: ContentServer

        @BeforeClass @JvmStatic
        fun startServer() { server = ServedApp.start() }

        @AfterClass @JvmStatic
        fun stopServer() = ServedApp.stop(server)
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun button(view: View, text: String): Button? = when {
        view is Button && view.text == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun theFeedbackScreenShowsTheFormAndClosesWhenItIsSent() {
        OnboardingPrefs(app).setOnboardingComplete(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ServedApp.idleUntil(500) { false }
        // A user property set in the app becomes one of the form's custom variables.
        AnalyticsService2.setUserProperty("section", "sport")
        val start = activity.navController.currentDestination?.id
        activity.navController.navigate(R.id.action_to_feedback_screen)
        assertTrue(ServedApp.idleUntil { button(activity.window.decorView, "Send") != null })
        assertEquals(R.id.feedback_screen, activity.navController.currentDestination?.id)

        button(activity.window.decorView, "Send")!!.performClick()
        assertTrue(ServedApp.idleUntil { activity.navController.currentDestination?.id == start })
        val sent = JSONObject(File(app.filesDir, "usabilla/feedback.jsonl").readLines().last())
        assertEquals("YOUR_USABILLA_FORM_ID", sent.getString("formId"))
        assertEquals("sport", sent.getJSONObject("customVariables").getString("section"))
        assertTrue(sent.getJSONObject("customVariables").has("loggedIn"))
    }
}
