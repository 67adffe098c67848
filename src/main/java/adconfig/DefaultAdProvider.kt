/*
 * Turns a string configuration into a finished AdConfig in a fixed order. Selection first looks
 * only at the context, the string and the client targeting. Consents, the IAB string and the user
 * ids are used only afterwards, and only by the builders whose type needs them. Every collaborator
 * is a constructor parameter with a default, so each stage can be swapped separately.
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

/**
 *  Builds an AdConfig from a static configuration given as a string:
 *  the client side config selector picks the config, which is then passed
 *  to the builder for its type.
 */
class DefaultAdProvider(
    val disabledAdConfigBuilder: DisabledAdConfigBuilder<ConfigServiceAdConfig.Disabled> = DefaultDisabledAdConfigBuilder(),
    val dfpAdConfigBuilder: DfpAdConfigBuilder<ConfigServiceAdConfig.Dfp> = DefaultDfpAdConfigBuilder(),
    val teadsAdConfigBuilder: TeadsAdConfigBuilder<ConfigServiceAdConfig.Teads> = DefaultTeadsAdConfigBuilder(),
    val xandrAdConfigBuilder: XandrAdConfigBuilder<ConfigServiceAdConfig.Xandr> = DefaultXandrAdConfigBuilder(),
    val lorviTorConfigBuilder: OpenMeasurementConfigBuilder<ConfigServiceAdConfig.OmSdk> = DefaultOpenMeasurementConfigBuilder(),
    val clientSideConfigSelector: AdConfigProvider<ConfigServiceAdConfig> = ConditionalAdConfigProvider(),
    private val consentsBuilder: ConsentsMapper = ConsentsMapper(),
) : AdConfigFactory<String> {

    override fun create(
        context: Context,
        staticConfig: String,
        consents: Consents,
        iabConsentString: String,
        clientTargeting: Map<String, String>,
        userIds: Map<String, String>,
    ): AdConfig {

        // provide returns exactly one ConfigServiceAdConfig variant, chosen from the static string
        // together with the client targeting.
        val config = clientSideConfigSelector.provide(
            context,
            staticConfig,
            clientTargeting,
        )

        // The when is used as an expression with no else branch, so it compiles only while it
        // covers every subtype of ConfigServiceAdConfig. Adding a new variant therefore fails here
        // until a branch is added for it. The inputs differ by type. Dfp gets the consents, IAB
        // string and targeting. Xandr gets the consents, targeting and user ids but not the IAB
        // string. Disabled, Teads and OmSdk see only the selected config.
        val adConfig: AdConfig = when (config) {
            is ConfigServiceAdConfig.Disabled -> disabledAdConfigBuilder.build(config)
            is ConfigServiceAdConfig.Dfp -> dfpAdConfigBuilder.build(configObject = config, consentObject = consents, consentString = iabConsentString, clientTargeting = clientTargeting)
            is ConfigServiceAdConfig.Teads -> teadsAdConfigBuilder.build(config)
            is ConfigServiceAdConfig.Xandr -> xandrAdConfigBuilder.build(config, consents, clientTargeting, userIds)
            is ConfigServiceAdConfig.OmSdk -> lorviTorConfigBuilder.build(config)
        }
        return adConfig
    }
}
