package be.pellatix.advertising.userprofile.config

enum class Environment {
    PRODUCTION,
    ACCEPTANCE;

    /**
     * Both hosts share the same path, with platform.profileName inserted.
     */
    fun host(platform: Platform): String = serverUrl(when (this) {
        PRODUCTION -> "https://advertising-module.api.example/mobile/${platform.profileName}/userprofilesdk/init"
        ACCEPTANCE -> "https://advertising-module-nonprod.api.example/mobile/${platform.profileName}/userprofilesdk/init"
    })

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
