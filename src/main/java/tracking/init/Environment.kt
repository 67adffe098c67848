package tracking.init

/**
 * Both hosts share the same path and differ only in subdomain; the platform's profile name is
 * inserted into the path.
 */
internal enum class Environment {
    /**
     * Production environment.
     */
    PRODUCTION,

    /**
     * Acceptance environment.
     */
    ACCEPTANCE;

    fun host(platform: Platform): String {
        return serverUrl(when (this) {
            PRODUCTION -> "https://tracking-module.api.publisher.example/mobile/${platform.profileName}/trackingsdk/init"
            ACCEPTANCE -> "https://tracking-module-nonprod.api.publisher.example/mobile/${platform.profileName}/trackingsdk/init"
        })
    }

    private companion object {
        const val CONTENT_SERVER_URL = "content.server.url"

        /**
         * The given URL, or, when the system property `content.server.url` is set (the local
         * content server standing in for the backends), that server with the given URL's path.
         */
        fun serverUrl(url: String): String {
            val server = System.getProperty(CONTENT_SERVER_URL) ?: return url
            return server.trimEnd('/') + java.net.URI(url).path
        }
    }
}
