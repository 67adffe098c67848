package nl.garnolin.mcdpg.amalia.game.overlay

import android.app.Application
import android.content.Intent
import android.widget.Toast
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture.Companion.idleUntil
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture.Companion.launch
import nl.garnolin.mcdpg.amalia.ShadowLocalCrashlytics
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayFactory
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/**
 * MCDPGGameOverlayFactory.create (as the app's LegacyGameOverlayLauncher calls it) resolves a served game in
 * GameIdResolverActivity and hands it to the auth gate, which (playback allowed) queues the game's overlay; an unknown
 * game id shows the error toast and opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowLocalCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class GameOverlayLaunchTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val fixture = AmaliaMediaFixture(app)

    @After fun tearDown() = fixture.close()

    private fun open(id: String) = launch(MCDPGGameOverlayFactory.create(app, MCDPGGameOverlayId.Game(id), null, emptyMap())).get()

    private fun nextStarted(what: String): Intent {
        var next: Intent? = null
        idleUntil(what = what) { next = shadowOf(app).nextStartedActivity; next != null }
        return next!!
    }

    @Test
    fun aServedGameGoesThroughTheAuthGateToItsOverlay() {
        val resolver = open("sudoku")
        val gate = nextStarted("auth gate")
        assertEquals("nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity", gate.component?.className)
        assertTrue(resolver.isFinishing)

        // Through the gate (and the intent queue) until the game's own activity is started.
        var intent = gate
        val seen = mutableListOf<String>()
        while (intent.component?.className?.let { "AuthGate" in it || "LaunchIntents" in it } == true) {
            seen += intent.component!!.className
            launch(intent)
            intent = nextStarted("after ${intent.component?.className}")
        }
        assertTrue(seen.toString(), intent.component!!.className.startsWith("nl.garnolin.mcdpg.amalia"))
        val config = intent.extras!!.keySet().firstNotNullOfOrNull { key -> intent.extras!!.get(key)?.toString()?.takeIf { "sudoku" in it } }
            ?: intent.getBundleExtra("FRAGMENT_ARGS")?.let { args -> args.keySet().firstNotNullOfOrNull { args.get(it)?.toString()?.takeIf { "sudoku" in it } } }
        assertTrue("game container for sudoku: $intent ${intent.extras}", config != null)
    }

    @Test
    fun anUnknownGameShowsTheErrorToastAndOpensNothing() {
        val resolver = open("no-such-game")
        idleUntil(what = "error toast") { ShadowToast.getLatestToast() != null }
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)
        assertTrue(ShadowToast.getTextOfLatestToast().isNotBlank())
        assertTrue(resolver.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aGenreWithoutGamesShowsTheErrorToastAndOpensNothing() {
        // The backend answers an empty list for a genre that has no games yet.
        (URL("${fixture.server.url()}v1/genres/leeg/games").openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            doOutput = true
            outputStream.use { it.write("""{"games": []}""".toByteArray()) }
            assertEquals(200, responseCode)
        }
        val resolver = launch(MCDPGGameOverlayFactory.create(app, MCDPGGameOverlayId.Genre("leeg"), null, emptyMap())).get()
        idleUntil(what = "error toast") { ShadowToast.getLatestToast() != null }
        assertTrue(resolver.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
