package nl.garnolin.mcdpg.amalia.network

import android.app.Application
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkTestSupport
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.nio.file.Path

/**
 * Network support module (section H): the HTTP client the SDK's APIs share, as AmaliaSdk.install wires it, pointed at
 * the local content server through `content.server.url`; and its mapping of failures to AmaliaNetworkException.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AmaliaNetworkTest {
    private val server = ContentServer(Path.of("src/test/resources/amalia-content"), 0)

    @Before fun setUp() {
        AmaliaSdkTestSupport.reset()
        System.setProperty("content.server.url", server.url())
    }

    @After fun tearDown() {
        System.clearProperty("content.server.url")
        runCatching { server.close() }
        AmaliaSdkTestSupport.reset()
    }

    private fun installedMcWorldClient(): AmaliaHttpClient {
        val probe = AmaliaSdkTestSupport.KoinProbe()
        AmaliaSdk.install(
            RuntimeEnvironment.getApplication(), AmaliaSdkSettings.Builder("ad").build(), listOf(AmaliaNetworkModule {}),
            strict = true, extraKoinModules = listOf(probe.module),
        )
        return probe.koin!!.get(named("Amalia-AmaliaKoinQualifierNetwork-mcWorldHttpClient"))
    }

    @Test
    fun sdkClientFetchesAndPostsJsonThroughTheContentServer() = runBlocking {
        val client = installedMcWorldClient()

        val show = client.get<JsonObject>("/amalia/show") as AmaliaResult.Success<JsonObject>
        assertEquals("De Podcast", show.value["title"]!!.jsonPrimitive.content)

        val event = JsonObject(mapOf("event" to JsonPrimitive("played")))
        assertEquals(AmaliaResult.Success(event), client.post<JsonObject, JsonObject>("/amalia/events", event))
        assertEquals(AmaliaResult.Success(event), client.get<JsonObject>("/amalia/events"))
    }

    @Test
    fun failuresAreMappedToAmaliaNetworkExceptions() = runBlocking {
        val client = installedMcWorldClient()

        // HTTP status >= 400: the response validator turns it into HttpError with the body.
        assertEquals(
            AmaliaResult.Failure(AmaliaNetworkException.HttpError(404, "")),
            client.get<JsonObject>("/amalia/missing"),
        )
        // A body that does not decode to the requested type.
        assertEquals(
            AmaliaResult.Failure(AmaliaNetworkException.SerializationError),
            client.get<JsonObject>("/amalia/list"),
        )
        // No connection.
        server.close()
        assertEquals(
            AmaliaResult.Failure(AmaliaNetworkException.NetworkError),
            client.get<JsonObject>("/amalia/show"),
        )
    }

    @Test
    fun environmentUrlsFollowTheApiAndAdsSettingsUnlessTheContentServerIsSet() {
        val settings = AmaliaNetworkSettings.Builder().apply { apiEnvironment = AmaliaEnvironment.Acceptance }.build()
        val provider = EnvironmentProvider(settings)

        // The content server's URL ends in "/" and request paths start with "/": the provider trims it.
        assertEquals(server.url().trimEnd('/'), provider.mcWorld)
        System.clearProperty("content.server.url")
        assertEquals(AmaliaEnvironment.Acceptance.mcWorld, provider.mcWorld)
        assertEquals(AmaliaEnvironment.Acceptance.tts, provider.tts)
        // The ads environment follows the API environment unless set itself.
        assertEquals(AmaliaEnvironment.Acceptance.advertising, provider.advertising)
    }
}
