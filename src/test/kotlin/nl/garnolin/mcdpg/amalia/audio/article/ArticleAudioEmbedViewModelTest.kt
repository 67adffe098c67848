package nl.garnolin.mcdpg.amalia.audio.article

import android.app.Application
import android.os.Looper
import nl.garnolin.mcdpg.amalia.audio.AmaliaAudioTestSdk
import nl.garnolin.mcdpg.amalia.audio.ShadowRealTimeAudioTrack
import nl.garnolin.mcdpg.amalia.audio.article.model.state.ArticleAudioPlaybackState
import nl.garnolin.mcdpg.amalia.audio.article.model.state.ArticleAudioState
import nl.garnolin.mcdpg.amalia.audio.article.ui.embed.ArticleAudioEmbedViewModelProvider
import nl.garnolin.mcdpg.amalia.audio.article.ui.scope.MCDPGScope
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlayerManagerType
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ArticleAudioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The article audio (TTS) embed's view model, as MCDPGArticleAudioEmbed gets it for a publication:
 * it fetches the served clip, puts it on the article's own audio player and shows it ready with its duration; play
 * plays it through ExoPlayer while the app is in the foreground; an article without a clip shows the error state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowRealTimeAudioTrack::class])
class ArticleAudioEmbedViewModelTest {
    private val sdk = AmaliaAudioTestSdk()
    private val scope = MCDPGScope()

    @After fun tearDown() {
        scope.dispose()
        sdk.koin.get<PlayerManagerPool>().releaseAll()
        sdk.close()
    }

    private fun until(what: String, check: () -> Boolean) = sdk.until(what, check)

    @Test
    fun aServedClipIsReadyOnTheArticlesPlayer() {
        val provider = ArticleAudioEmbedViewModelProvider()
        val vm = provider.get("10001", "${sdk.server.url()}amalia/media/cover.png", "https://example.test/a/10001", scope)
        until("ready") { vm.state is ArticleAudioState.Ready }
        assertEquals(ArticleAudioState.Ready(1000, ArticleAudioPlaybackState.Paused), vm.state)
        // Recomposition asks again with the same arguments: the scope hands back the same view model.
        assertSame(vm, provider.get("10001", "${sdk.server.url()}amalia/media/cover.png", "https://example.test/a/10001", scope))

        val player = sdk.koin.get<PlayerManagerPool>().getNewOrExistingPlayer("article_embed:10001", PlayerManagerType.Audio, null)
        val src = player.src as ArticleAudioMediaSource
        assertEquals("clip-10001", src.id)
        assertEquals("${sdk.server.url()}amalia/media/tone.wav", src.audioUrl)
        assertTrue(src.title.startsWith("Kabinet trekt extra geld uit"))
    }

    @Test
    fun playPlaysTheClipOnlyWhileTheAppIsInTheForeground() {
        val vm = ArticleAudioEmbedViewModelProvider().get("10001", "", "https://example.test/a/10001", scope)
        until("ready") { vm.state is ArticleAudioState.Ready }
        val player = sdk.koin.get<PlayerManagerPool>().getNewOrExistingPlayer("article_embed:10001", PlayerManagerType.Audio, null)

        // The article's audio has no background playback: with the app in the background, play is refused.
        vm.onPlayClick()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        assertTrue(player.contentState is ContentState.Idle)
        assertEquals(0, sdk.audioBytes.get())

        // In the foreground it plays through: one second of 16-bit mono at 8 kHz written to the audio output.
        sdk.foreground()
        vm.onPlayClick()
        until("played") { player.contentState is ContentState.Completed }
        assertTrue(player.position >= 1_000L)
        assertEquals(16_000, sdk.audioBytes.get())
    }

    @Test
    fun anArticleWithoutAudioShowsTheErrorState() {
        val vm = ArticleAudioEmbedViewModelProvider().get("99999", "", "", scope)
        until("error") { vm.state is ArticleAudioState.Error }
    }
}
