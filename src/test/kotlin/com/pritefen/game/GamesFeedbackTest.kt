package com.pritefen.game

import app.games.destination.GamesFeedbackLauncher
import com.pritefen.MainActivity
import com.pritefen.supermenu.AppScreen
import java.io.File
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * App job 14, game feedback: the games destination's feedback launcher (GamesFeedbackLauncher, which the media SDK
 * calls from a game's toolbar) opens GamesDestinationFeedbackActivity, which shows the Usabilla form and closes once
 * the form is sent.
 */
@RunWith(RobolectricTestRunner::class)
class GamesFeedbackTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { AppScreen.start() }
        @AfterClass @JvmStatic fun stopServer() = AppScreen.stop()
    }

    @After fun tearDown() = AppScreen.reset()

    @Test
    fun theFeedbackScreenOpensFromTheGamesAndSendsItsFeedback() {
        val main = AppScreen.launch(MainActivity::class.java)
        GamesFeedbackLauncher().launchFeedback(main)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(GamesDestinationFeedbackActivity::class.java.name, started.component!!.className)

        val feedback = AppScreen.launch(GamesDestinationFeedbackActivity::class.java, started)
        AppScreen.await(feedback) { "Send" in it }
        assertTrue(AppScreen.click(feedback, "Send"))
        assertTrue(feedback.isFinishing)
        val sent = JSONObject(File(feedback.filesDir, "usabilla/feedback.jsonl").readLines().last())
        assertEquals("YOUR_USABILLA_FORM_ID", sent.getString("formId"))
    }
}
