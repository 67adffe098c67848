package adconfig

import android.content.Context
import ads.config.AdConfig
import be.pellatix.advertising.banner.base.model.Consents

/**
 * Generic method to build an AdConfig object from a static configuration of the given type
 *
 *  The create method receives as parameter:
 * [context] - the context of the current activity
 * [staticConfig] - type of config to provide as static configuration
 * [consents] - object representing the user's consent choices
 * [iabConsentString] - the IAB consent string
 * [clientTargeting] - additional client side targeting information
 * [userIds] - extra user identifiers.
 */
interface AdConfigFactory<StaticConfig> {
    /**
     * Implementations differ only in the static config type: DefaultAdProvider takes a String, and
     * ConfigServiceAdProvider takes a Map that it turns into JSON before delegating.
     */
    fun create(
        context: Context,
        staticConfig: StaticConfig,
        consents: Consents,
        iabConsentString: String,
        clientTargeting: Map<String, String>,
        userIds: Map<String, String>,
    ): AdConfig
}
