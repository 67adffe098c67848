package ads.config.builder

import ads.config.AdConfig
import be.pellatix.advertising.banner.base.model.Consents

/**
 * Builds a DFP slot config from a static config of type T, the user's consents, the IAB consent
 * string and the client's targeting.
 */
interface DfpAdConfigBuilder<T> {
    fun build(
        configObject: T,
        consentObject: Consents,
        consentString: String,
        clientTargeting: Map<String, String>,
    ): AdConfig.Dfp
}
