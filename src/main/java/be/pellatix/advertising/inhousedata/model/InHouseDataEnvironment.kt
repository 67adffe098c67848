package be.pellatix.advertising.inhousedata.model

enum class InHouseDataEnvironment {
    PRODUCTION,
    ACCEPTANCE;

    fun host(): String = serverUrl(when (this) {
        PRODUCTION -> "https://profile-public-api.data.publisher.example"
        ACCEPTANCE -> "https://profile-public-api-test.data.publisher.example"
    })

    companion object {
        /**
         * Matching ignores case, and any unrecognised value falls back to ACCEPTANCE rather than
         * failing.
         */
        fun from(string: String): InHouseDataEnvironment = when (string.lowercase()) {
            "production" -> PRODUCTION
            "acceptance" -> ACCEPTANCE
            else -> ACCEPTANCE
        }

        private const val CONTENT_SERVER_URL = "content.server.url"

        /**
         * The given URL, or, when the system property `content.server.url` is set (the local
         * content server standing in for the backends), that server with the given URL's path.
         */
        private fun serverUrl(url: String): String {
            val server = System.getProperty(CONTENT_SERVER_URL) ?: return url
            return server.trimEnd('/') + java.net.URI(url).path
        }
    }
}
