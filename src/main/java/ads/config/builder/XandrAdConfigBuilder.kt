package ads.config.builder

import ads.config.AdConfig
import be.pellatix.advertising.banner.base.model.Consents

/**
 * Builds a Xandr slot config from a static config of type T, the user's consents, the client's
 * targeting and the user's ids.
 */
interface XandrAdConfigBuilder<T> {
    fun build(
        configObject: T,
        consentObject: Consents,
        clientTargeting: Map<String, String>,
        userIds: Map<String, String>,
    ): AdConfig.Xandr
}
