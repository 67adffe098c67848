package nl.garnolin.mcdpg.amalia.destination.games.player

import android.app.Activity
import android.app.Application
import android.content.Intent
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture.Companion.idleUntil
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture.Companion.launch
import nl.garnolin.mcdpg.amalia.ShadowLocalCrashlytics
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResultContract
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

/**
 * The games destination's player contract (as GamePlayerHost launches it) verifies the publication with the
 * games BFF: a served one goes on through the auth gate, a gone one (HTTP 410 with its dialog) comes back as the
 * "publication gone" result, an unknown one (404) shows the error toast and comes back as a plain result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowLocalCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class GamesDestinationPlayerContractTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val fixture = AmaliaMediaFixture(app)
    private val contract = AmaliaGamesDestinationPlayerResultContract(AmaliaGamesDestinationPlayerFactory())

    @After fun tearDown() = fixture.close()

    private fun verify(publicationId: String): Activity =
        launch(contract.createIntent(app, AmaliaGamesDestinationPlayerConfig(publicationId, emptyMap()))).get()

    @Test
    fun aServedPublicationGoesOnThroughTheAuthGate() {
        val verifier = verify("sudoku-2026-12-17")
        var next: Intent? = null
        idleUntil(what = "auth gate") { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals("nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity", next!!.component?.className)
        assertTrue(verifier.isFinishing)
    }

    @Test
    fun aGonePublicationReturnsTheGoneResultAndAnUnknownOneTheToast() {
        fixture.server.handle("/api/games/v1/publication/sudoku-2020-01-01") { exchange ->
            val body = """{"statusCode":410,"response":"Gone","message":"gone","result":{"dialog":
                {"title":"Niet meer te spelen","message":"Deze puzzel is verlopen.","cta":"Terug"}}}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(410, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        val gone = verify("sudoku-2020-01-01")
        idleUntil(what = "gone result") { gone.isFinishing }
        val result = shadowOf(gone).resultCode to shadowOf(gone).resultIntent
        assertEquals(
            AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone("Niet meer te spelen", "Deze puzzel is verlopen.", "Terug"),
            contract.parseResult(result.first, result.second),
        )
        assertNull(ShadowToast.getLatestToast())

        val unknown = verify("no-such-publication")
        idleUntil(what = "error toast") { ShadowToast.getLatestToast() != null }
        assertTrue(unknown.isFinishing)
        assertEquals(AmaliaGamesDestinationPlayerResult.Success, contract.parseResult(shadowOf(unknown).resultCode, shadowOf(unknown).resultIntent))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
