package nl.garnolin.mcdpg.amalia.video.ui

import android.app.Application
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ProcessLifecycleOwner
import `in`.NativeVideo
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture.Companion.idleUntil
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture.Companion.launch
import nl.garnolin.mcdpg.amalia.ShadowLocalCrashlytics
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlayerManagerType
import nl.garnolin.mcdpg.amalia.player.compat.mapper.PlayerManagerMapper
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaAppLifecycleObserver
import nl.garnolin.mcdpg.amalia.video.ui.view.combined.ControlledVideoView
import nl.garnolin.mcdpg.amalia.video.ui.view.combined.MCDPGEmbedControlledVideoView
import nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins.EmbedUsecasePlayerSkin
import nl.garnolin.mcdpg.amalia.video.ui.view.idle.IdleView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * An article's video (the app's NativeVideo → MCDPGEmbedControlledVideo) shows the inline player on
 * the served production and a tap on it plays it; its fullscreen control opens MCDPGFullscreenVideoActivity on the
 * same player in landscape, and back hands that player back to the inline view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowLocalCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class InlineVideoTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val fixture = AmaliaMediaFixture(app)
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    // Video plays only with the app in the foreground: what ProcessLifecycleOwner tells the SDK's observer on a
    // device (its start-up provider does not run under Robolectric).
    private val foreground = AmaliaAppLifecycleObserver.instance.apply { onStart(ProcessLifecycleOwner.get()) }

    @After fun tearDown() {
        foreground.onStop(ProcessLifecycleOwner.get())
        fixture.close()
    }

    private fun View.find(predicate: (View) -> Boolean): View? =
        if (predicate(this)) this
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(predicate) } }

    private fun showArticleVideo(): MCDPGEmbedControlledVideoView {
        activity.setContent { NativeVideo("5001", PlaybackOptions(), MCDPGEmbedViewPool()) }
        var video: MCDPGEmbedControlledVideoView? = null
        idleUntil(what = "inline player") {
            video = activity.window.decorView.find { it is MCDPGEmbedControlledVideoView } as MCDPGEmbedControlledVideoView?
            video?.playerManager?.src != null
        }
        return video!!
    }

    /** The pool hands out a new compat wrapper on each call: the legacy manager behind it is the player. */
    private fun engine(player: PlayerManager) = PlayerManagerMapper().toLegacy(player)

    /** Taps the idle view's play; the player's clock runs until it has played (the served clip lasts 1 s). */
    private fun tapPlay(video: MCDPGEmbedControlledVideoView) {
        val player = video.playerManager!!
        idleUntil(what = "the idle view") { player.contentState is ContentState.Idle }
        var played = false
        player.addStateListener(object : DefaultStateListener {
            override fun onStateChanged(state: ContentState) { if (state is ContentState.Ready && state.isPlaying) played = true }
        })
        video.find { it is IdleView }!!.find { it.hasOnClickListeners() }!!.performClick()
        idleUntil(millis = 90_000, what = "playing") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            played
        }
    }

    @Test
    fun theArticleVideoShowsTheInlinePlayerOnTheServedProductionAndATapPlaysIt() {
        val video = showArticleVideo()
        val player = video.playerManager!!
        assertEquals(PlayerManagerType.Video, player.type)
        assertTrue(player.src is MyChannelsMediaSource)
        assertTrue(player.src!!.uniqueIdentifier.endsWith("5001"))

        tapPlay(video)
    }

    @Test
    fun aFinishedVideoShowsReplayWithoutThePlayButton() {
        val video = showArticleVideo()
        tapPlay(video)
        idleUntil(what = "completed") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            video.playerManager!!.contentState is ContentState.Completed
        }

        val skin = video.find { it is EmbedUsecasePlayerSkin } as EmbedUsecasePlayerSkin
        assertEquals(View.VISIBLE, skin.binding.replay.visibility)
        assertEquals(View.INVISIBLE, skin.binding.playPause.visibility)
    }

    @Test
    fun fullscreenContinuesTheSamePlayerAndBackReturnsItInline() {
        val video = showArticleVideo()
        val player = video.playerManager!!

        (video.find { it is EmbedUsecasePlayerSkin } as EmbedUsecasePlayerSkin).binding.fullscreen.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("nl.garnolin.mcdpg.amalia.video.ui.view.fullscreen.MCDPGFullscreenVideoActivity", intent.component?.className)
        assertEquals(player.key, intent.getStringExtra("ARG_PLAYER_KEY"))

        val fullscreen = launch(intent).get()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, fullscreen.requestedOrientation)
        val fullscreenPlayer = (fullscreen.window.decorView.find { it is ControlledVideoView } as ControlledVideoView).playerManager!!
        assertSame(engine(player), engine(fullscreenPlayer))

        @Suppress("DEPRECATION") fullscreen.onBackPressed()
        assertTrue(fullscreen.isFinishing)
        assertFalse(player.contentState.ui.isFullscreen)
        assertSame(engine(player), engine(video.playerManager!!))
    }
}
