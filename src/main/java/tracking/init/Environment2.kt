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
        return when (this) {
            PRODUCTION -> "https://tracking-module.api.publisher.example/mobile/${platform.profileName}/trackingsdk/init"
            ACCEPTANCE -> "https://tracking-module-nonprod.api.publisher.example/mobile/${platform.profileName}/trackingsdk/init"
        }
    }
}
