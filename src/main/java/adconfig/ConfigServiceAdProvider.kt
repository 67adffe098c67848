/*
 * Adapts a static configuration held in a map to the string-based factory. create turns the map
 * into a JSON string with JsonElementConverter and passes it to stringAdConfigBuilder, which is a
 * DefaultAdProvider unless another is given. The consents, IAB string, targeting and user ids go
 * along unchanged. createWithRawConsents takes consents as a map of named flags, builds a Consents
 * through consentsBuilder, and then takes the same create path.
 */
package adconfig

import android.content.Context
import ads.config.AdConfig
import ads.config.builder.DefaultDfpAdConfigBuilder
import ads.config.builder.DefaultDisabledAdConfigBuilder
import ads.config.builder.DefaultOpenMeasurementConfigBuilder
import ads.config.builder.DefaultTeadsAdConfigBuilder
import ads.config.builder.DefaultXandrAdConfigBuilder
import ads.config.builder.DfpAdConfigBuilder
import ads.config.builder.DisabledAdConfigBuilder
import ads.config.builder.OpenMeasurementConfigBuilder
import ads.config.builder.TeadsAdConfigBuilder
import ads.config.builder.XandrAdConfigBuilder
import app.adconfig.AdConfigProvider
import app.adconfig.ConditionalAdConfigProvider
import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig
import json.JsonElementConverter

class ConfigServiceAdProvider(
    private val stringAdConfigBuilder: AdConfigFactory<String> = DefaultAdProvider(),
    private val disabledAdConfigBuilder: DisabledAdConfigBuilder<ConfigServiceAdConfig.Disabled> = DefaultDisabledAdConfigBuilder(),
    private val dfpAdConfigBuilder: DfpAdConfigBuilder<ConfigServiceAdConfig.Dfp> = DefaultDfpAdConfigBuilder(),
    private val teadsAdConfigBuilder: TeadsAdConfigBuilder<ConfigServiceAdConfig.Teads> = DefaultTeadsAdConfigBuilder(),
    private val xandrAdConfigBuilder: XandrAdConfigBuilder<ConfigServiceAdConfig.Xandr> = DefaultXandrAdConfigBuilder(),
    private val lorviTorConfigBuilder: OpenMeasurementConfigBuilder<ConfigServiceAdConfig.OmSdk> = DefaultOpenMeasurementConfigBuilder(),
    private val clientSideConfigSelector: AdConfigProvider<ConfigServiceAdConfig> = ConditionalAdConfigProvider(),
    val consentsBuilder: ConsentsMapper = ConsentsMapper(),
) : AdConfigFactory<Map<String, Any?>> {

    override fun create(
        context: Context,
        staticConfig: Map<String, Any?>,
        consents: Consents,
        iabConsentString: String,
        clientTargeting: Map<String, String>,
        userIds: Map<String, String>,
    ): AdConfig {
        // The delegate takes its static configuration as a String, so the map is serialized again
        // on every call rather than cached.
        val staticConfigJson = JsonElementConverter.toJsonString(staticConfig)
        return stringAdConfigBuilder.create(
            context,
            staticConfigJson,
            consents,
            iabConsentString,
            clientTargeting,
            userIds,
        )
    }

    /**
     * Keys missing from consents become false in the mapped Consents, so an empty map gives every
     * flag off. For example, a map with only selectBasicAdsAllowed set to true turns on just the
     * second flag. Keys other than the seven known ones are ignored.
     */
    fun createWithRawConsents(
        context: Context,
        staticConfig: Map<String, Any?>,
        consents: Map<String, Boolean>,
        iabConsentString: String,
        clientTargeting: Map<String, String>,
        userIds: Map<String, String>,
    ): AdConfig {
        return create(
            context,
            staticConfig,
            consentsBuilder.map(consents),
            iabConsentString,
            clientTargeting,
            userIds,
        )
    }
}
