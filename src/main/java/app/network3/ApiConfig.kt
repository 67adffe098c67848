package app.network3

import app.network2.ClientConfig
import app.remoteconfig.RemoteConfigUtils
import com.google.gson.Gson
import java.net.URI
import kotlin.Pair

sealed class ApiConfig : ClientConfig {
    class CustomUrlConfig(
        private val baseUrl: String,
        private val timeoutMillis: Long = 1000L,
    ) : ApiConfig() {
        override fun getBaseUrl(): String = baseUrl
        override fun getTimeout(): Long = timeoutMillis
        /**
         * Always null, so this config adds no headers, including no abtests header.
         */
        override fun getHeaders(): Nothing? = null
    }

    class MobileApiConfig(
        private val timeoutMillis: Long = 1000L,
    ) : ApiConfig() {
        override fun getBaseUrl(): String = serverUrl("https://mobileapi.newspaper.example/mobile/")
        override fun getTimeout(): Long = timeoutMillis

        // A/B test assignments are sent along as a JSON header
        override fun getHeaders(): List<Pair<String, String>>? {
            val abTestValues = RemoteConfigUtils.getAbTestValues()
            // With no A/B values there is no header at all rather than an empty one; otherwise the
            // values go out as one JSON string.
            return abTestValues?.let {
                listOf("abtests" to Gson().toJsonTree(it).toString())
            }
        }
    }

    companion object {
        private const val CONTENT_SERVER_URL = "content.server.url"

        /**
         * The given service URL, or, when the system property `content.server.url` is set (the local
         * content server standing in for the backends), that server with the given URL's path.
         */
        fun serverUrl(url: String): String {
            val server = System.getProperty(CONTENT_SERVER_URL) ?: return url
            return server.trimEnd('/') + (URI(url).path?.ifEmpty { null } ?: "/")
        }
    }
}
