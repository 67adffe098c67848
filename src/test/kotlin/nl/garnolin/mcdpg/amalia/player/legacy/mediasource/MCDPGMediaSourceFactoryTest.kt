package nl.garnolin.mcdpg.amalia.player.legacy.mediasource

import android.app.Application
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture
import nl.garnolin.mcdpg.amalia.AmaliaMediaFixture.Companion.idleUntil
import nl.garnolin.mcdpg.amalia.ShadowLocalCrashlytics
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlayerManagerType
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.title
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.factory.MCDPGMediaSourceFactory
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.TargetEndpoint
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The sources the app builds with MCDPGMediaSourceFactory (PodcastComponent's podcast, NativeVideo's
 * video) load their served episode and video on the SDK's players.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowLocalCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class MCDPGMediaSourceFactoryTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val fixture = AmaliaMediaFixture(app)

    @After fun tearDown() = fixture.close()

    private fun load(source: AmaliaMediaSource, type: PlayerManagerType, title: String) {
        val player = fixture.koin.get<PlayerManagerPool>().getNewOrExistingPlayer(source.uniqueIdentifier, type)
        player.setSource(source)
        player.play()
        idleUntil(what = "$title loaded") { player.src.title == title }
    }

    @Test
    fun theAppsPodcastAndVideoSourcesLoadOnTheSdksPlayers() {
        val factory = MCDPGMediaSourceFactory()
        load(factory.createMyChannelsPodcast("2001"), PlayerManagerType.Audio, "Woningnood in Brabant")
        load(factory.createMyChannelsVideo("5001"), PlayerManagerType.Video, "Dag in beeld")
    }

    @Test
    fun adSourcesAndTagsMapTheirOwnData() {
        val map = GameAdMediaSource(url = "https://games.example/ad", publisher = "pub").toMap()
        assertEquals("https://games.example/ad", map[GameAdMediaSource.KEY_URL])
        assertEquals("pub", map[GameAdMediaSource.KEY_PUBLISHER])
        assertEquals("target", Ad.Target("https://ads.example/tag", TargetEndpoint.Game).toMap()["type"])
    }
}
