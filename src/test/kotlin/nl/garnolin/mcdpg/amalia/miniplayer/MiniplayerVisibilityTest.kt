package nl.garnolin.mcdpg.amalia.miniplayer

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Intent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import nl.garnolin.mcdpg.amalia.audio.AmaliaAudioTestSdk
import nl.garnolin.mcdpg.amalia.audio.ShadowRealTimeAudioTrack
import nl.garnolin.mcdpg.amalia.audio.playback.auth.PodcastAuthGateActivity
import nl.garnolin.mcdpg.amalia.audio.playback.ui.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.miniplayer.ui.MCDPGGetMiniplayerVisibilityFlowUseCase
import nl.garnolin.mcdpg.amalia.miniplayer.ui.android.MCDPGMiniplayerHostView
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The mini player (MCDPGMiniplayerHostView, as the app's main layout places it) while audio plays in
 * the background: it shows the episode and the app reads it visible (MCDPGGetMiniplayerVisibilityFlowUseCase, used
 * by the app's DestinationSpacingProvider); a tap opens the episode's player chain; close stops the audio and hides it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowRealTimeAudioTrack::class])
class MiniplayerVisibilityTest {
    private val sdk = AmaliaAudioTestSdk()
    private val app = sdk.app

    @After fun tearDown() {
        sdk.koin.get<PlayerManagerPool>().releaseAll()
        sdk.close()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> classOf(intent: Intent) = Class.forName(intent.component!!.className) as Class<T>

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
    private fun SemanticsNode.texts() = nodes(this).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
    private fun SemanticsNode.tap() = config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun showsThePlayingEpisodeATapOpensItsPlayerAndCloseStopsAndHidesIt() {
        val screen = sdk.foreground()
        val host = MCDPGMiniplayerHostView(screen).also { screen.setContentView(it) }
        fun root() = (host.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        val visible = MCDPGGetMiniplayerVisibilityFlowUseCase()()
        assertFalse(visible.value)

        // Audio started in the background (no player screen), as from a list's play button: while it plays, its
        // position moving on, the mini player shows the episode.
        val start = MCDPGAudioIntentFactory.create().createPodcastIntent(app, "2003", skipPlayer = true, requiresAuth = false)
        Robolectric.buildActivity(classOf<Activity>(start), start).setup()
        val service = shadowOf(app).nextStartedService
        Robolectric.buildService(classOf<Service>(service), service).create().startCommand(0, 1)
        val player = sdk.koin.get<PlayerManagerPool>().activePlayer!!
        sdk.until("playing") { player.contentState.let { it is ContentState.Ready && it.isPlaying } }
        val at = player.position
        sdk.until("a second on") { player.position >= at + 1_000 }
        // The mini player follows the player from an IO coroutine: shown within a moment, the audio still playing.
        sdk.until("shown") { root().texts() == listOf("Sport op zondag", "De Dagpodcast") }
        assertTrue(player.contentState.isPlaying)
        assertEquals(true, visible.value)

        // A tap on the mini player opens the episode's chain from the current screen.
        val container = nodes(root()).first { SemanticsActions.OnClick in it.config && "Sport op zondag" in it.texts() }
        container.tap()
        assertEquals(PodcastAuthGateActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // Its close button stops the audio and hides it.
        nodes(root()).last { node ->
            SemanticsActions.OnClick in node.config &&
                nodes(node).any { "Sluiten" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        }.tap()
        sdk.until("hidden") { !visible.value && root().texts().isEmpty() }
        assertFalse(player.contentState.isPlaying)
    }
}
