@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.pritefen.game

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.material.navigation.NavigationBarView
import com.mecom.bd.nl.R
import com.pritefen.MainScreen
import java.io.File
import java.nio.file.Files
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Game feedback, as a returning user meets it: the app starts with the config its last start fetched
 * (the served one, with FEATURE_GAMES_FEEDBACK on), so the games destination gets the app's feedback launcher; a
 * game's details show the feedback button in the toolbar, which opens GamesDestinationFeedbackActivity, whose Usabilla
 * form closes once sent.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class GamesFeedbackTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = MainScreen.start()
        @AfterClass @JvmStatic fun stopServer() = MainScreen.stop()
    }

    @Test
    fun aGamesFeedbackButtonOpensTheFeedbackFormWhichSends() {
        // The config loader's stored copy (ConfigFallbackStore) in the app's cache folder, which Robolectric makes in its
        // temp directory: written before the app is created (lazily, below), as the last start left it.
        val cache = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.mecom.bd.nl-dataDir").resolve("cache")
        Files.createDirectories(cache)
        Files.copy(MainScreen.data.resolve("config/brand/prod.json"), cache.resolve("CONFIG_FALLBACK"))
        assertEquals(cache.toFile().canonicalFile, RuntimeEnvironment.getApplication().cacheDir.canonicalFile)

        val main = MainScreen.launch()
        val screen = main.window.decorView
        main.findViewById<NavigationBarView>(R.id.bottom_navigation)!!.selectedItemId = R.id.menu_fun
        MainScreen.await("the games home") { MainScreen.texts(screen).takeIf { "Sudoku" in it } }
        assertTrue(MainScreen.click(screen, "Sudoku"))
        MainScreen.await("Sudoku's details") { MainScreen.texts(screen).takeIf { "NU SPELEN" in it } }

        // The games toolbar's feedback icon (its Dutch description, as the SDK's string provider gives it)
        assertTrue("no feedback button in the game's toolbar", clickDescribed(screen, "Retour"))
        MainScreen.settle()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(GamesDestinationFeedbackActivity::class.java.name, started.component!!.className)

        val feedback = Robolectric.buildActivity(GamesDestinationFeedbackActivity::class.java, started).setup().get()
        val form = feedback.window.decorView
        MainScreen.await("the feedback form") { MainScreen.texts(form).takeIf { "Send" in it } }
        assertTrue(MainScreen.click(form, "Send"))
        assertTrue(feedback.isFinishing)
        val sent = JSONObject(File(feedback.filesDir, "usabilla/feedback.jsonl").readLines().last())
        assertEquals("YOUR_USABILLA_FORM_ID", sent.getString("formId"))
    }

    /** Clicks the Compose node (merged, as a touch meets it) described as [description]. */
    private fun clickDescribed(view: View, description: String): Boolean = when (view) {
        is ViewRootForTest -> view.run {
            measureAndLayoutForTest()
            nodes(semanticsOwner.rootSemanticsNode).firstOrNull { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
                ?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: false
        }
        is ViewGroup -> (0 until view.childCount).any { clickDescribed(view.getChildAt(it), description) }
        else -> false
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
}
