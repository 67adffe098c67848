package enrichment

import ads.banner.Logger2
import be.pellatix.advertising.banner.base.http.RequestException
import be.pellatix.advertising.banner.base.http.ResponseException
import be.pellatix.advertising.banner.leadform.CreativeEnrichmentModel
import http.HttpClient2
import java.net.URI
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Fetches the server-side enrichment of a native ad creative (its lead form template and values)
 * from the advertising module. When the system property `content.server.url` is set, the request
 * goes to that server with the same path.
 */
internal class CreativeEnrichmentConnectionManager(
    private val httpClient: HttpClient2 = HttpClient2(TIMEOUT_MILLIS),
    private val json: Json = Json { ignoreUnknownKeys = true },
    private val host: String = HOST,
) {

    /**
     * Null when there is no creative id, or the creative has no enrichment or can't be read.
     */
    suspend fun fetchCreativeEnrichment(creativeId: String?): CreativeEnrichmentModel? {
        if (creativeId.isNullOrEmpty()) return null
        return try {
            httpClient.get(serverUrl("$host/$creativeId"))?.let {
                json.decodeFromString(CreativeEnrichmentModel.serializer(), it)
            }
        } catch (exception: ResponseException) {
            Logger2.warn("creative enrichment response exception: $exception", exception)
            null
        } catch (exception: RequestException) {
            Logger2.warn("creative enrichment request exception: $exception", exception)
            null
        } catch (exception: SerializationException) {
            Logger2.warn("creative enrichment serialization exception: $exception", exception)
            null
        }
    }

    companion object {
        private const val HOST = "https://advertising-module.api.publisher.example/mobile/creative-enrichment"
        private const val TIMEOUT_MILLIS = 5_000L
        private const val CONTENT_SERVER_URL = "content.server.url"

        @Volatile
        private var instance: CreativeEnrichmentConnectionManager? = null

        fun getInstance(): CreativeEnrichmentConnectionManager =
            instance ?: synchronized(this) {
                instance ?: CreativeEnrichmentConnectionManager().also { instance = it }
            }

        private fun serverUrl(url: String): String {
            val server = System.getProperty(CONTENT_SERVER_URL) ?: return url
            return server.trimEnd('/') + URI(url).path
        }
    }
}
