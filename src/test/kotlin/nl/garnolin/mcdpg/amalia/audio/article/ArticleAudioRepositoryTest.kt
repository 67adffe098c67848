package nl.garnolin.mcdpg.amalia.audio.article

import android.app.Application
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.audio.article.data.ArticleAudioMapper
import nl.garnolin.mcdpg.amalia.audio.article.data.ArticleAudioRepository
import nl.garnolin.mcdpg.amalia.audio.article.data.network.ArticleAudioApi
import nl.garnolin.mcdpg.amalia.audio.article.data.network.client.ArticleAudioHttpClientProvider
import nl.garnolin.mcdpg.amalia.audio.article.model.ArticleAudioItem
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkTestSupport
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.nio.file.Path

/**
 * The data layer of article text-to-speech: the repository, wired as audio/article/di wires it from the installed
 * network module, fetches a clip from the TTS API (here the content server) and maps it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticleAudioRepositoryTest {
    private val server = ContentServer(Path.of("src/test/resources/amalia-content"), 0)
    private lateinit var repository: ArticleAudioRepository

    @Before fun setUp() {
        AmaliaSdkTestSupport.reset()
        System.setProperty("content.server.url", server.url())
        val probe = AmaliaSdkTestSupport.KoinProbe()
        AmaliaSdk.install(
            RuntimeEnvironment.getApplication(), AmaliaSdkSettings.Builder("ad").build(), listOf(AmaliaNetworkModule {}),
            strict = true, extraKoinModules = listOf(probe.module),
        )
        val koin = probe.koin!!
        val client = ArticleAudioHttpClientProvider(
            koin.get(), koin.get(named("Amalia-AmaliaKoinQualifierNetwork-apiLenientJson")), koin.get(), koin.get(), koin.get(),
        ).httpClient
        repository = ArticleAudioRepository(ArticleAudioApi(client), ArticleAudioMapper())
    }

    @After fun tearDown() {
        System.clearProperty("content.server.url")
        server.close()
        AmaliaSdkTestSupport.reset()
    }

    @Test
    fun fetchesTheClipForAPublicationWithItsIdUrlEncoded() = runBlocking {
        assertEquals(
            AmaliaResult.Success(ArticleAudioItem("clip-42", "Het nieuws voorgelezen", "https://cdn.example/tts/pub42.mp3", 93000)),
            repository.fetchArticleAudioItem("pub 42"),
        )
    }

    @Test
    fun aClipWithoutAudioUrlIsAFailure() = runBlocking {
        val result = repository.fetchArticleAudioItem("pub-43")
        assertTrue((result as AmaliaResult.Failure).e is IllegalArgumentException)
    }
}
