package be.pellatix.advertising.userprofile.config

enum class Environment {
    PRODUCTION,
    ACCEPTANCE;

    /**
     * Both hosts share the same path, with platform.profileName inserted.
     */
    fun host(platform: Platform): String = when (this) {
        PRODUCTION -> "https://advertising-module.api.example/mobile/${platform.profileName}/userprofilesdk/init"
        ACCEPTANCE -> "https://advertising-module-nonprod.api.example/mobile/${platform.profileName}/userprofilesdk/init"
    }
}
