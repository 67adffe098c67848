package advertising.config

import be.pellatix.advertising.banner.config.Platform

/**
 * Used to set the adserver host that will be used.
 * We have two adserver hosts available.
 */
enum class AdServerEnvironment {
    /**
     * Use the production (live) host.
     */
    PRODUCTION,

    /**
     * Use the acceptance host.
     */
    ACCEPTANCE;

    /**
     * Both hosts share one path layout; only the platform's profileName varies, as a single path
     * segment.
     */
    fun host(platform: Platform): String  =
        when (this) {
            PRODUCTION -> "https://advertising-module.api.publisher.example/mobile/${platform.profileName}/advertisingsdk/init"
            ACCEPTANCE -> "https://advertising-module-nonprod.api.publisher.example/mobile/${platform.profileName}/advertisingsdk/init"
        }
}
