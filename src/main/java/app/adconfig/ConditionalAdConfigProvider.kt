package app.adconfig

import ads.config.Condition2
import android.content.Context
import be.pellatix.advertising.banner.model.ConditionalConfig
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig
import json.JsonCodec
import json.JsonElementConverter

/**
 * Produces a [ConfigServiceAdConfig] from a static config by:
 *   1. decoding the static config into a typed [ConfigServiceAdConfig],
 *   2. selecting the client side configs whose conditions match, and
 *   3. applying the [ConditionalConfig]s of each matching entry to the raw JSON tree
 *      of the static config, then decoding the result into a [ConfigServiceAdConfig].
 *
 * If no client side config matches, the decoded static config is returned as is.
 */
class ConditionalAdConfigProvider internal constructor(
    private val adConfigSerializer: JsonCodec = JsonCodec(),
    private val conditionalConfigManipulator: ConditionalConfigApplier = ConditionalConfigApplier(),
) : AdConfigProvider<ConfigServiceAdConfig> {

    override fun provide(
        context: Context,
        staticConfig: String,
        clientTargeting: Map<String, String>,
    ): ConfigServiceAdConfig {
        val baseAdConfig = adConfigSerializer.decodeString(ConfigServiceAdConfig.serializer(), staticConfig)

        val adConfigServices = baseAdConfig.clientSideConfigs.filter { entry ->
            // Outer list is OR'd together, inner list is AND'd together
            entry.conditions.any { group ->
                group.fold(true) { matchesSoFar, condition ->
                    val targetValue = Condition2.create(context, condition.field, clientTargeting)?.value
                    // Every condition is still evaluated after a false one. An empty group
                    // matches, while an entry with no groups never matches.
                    matchesSoFar && condition.matches(targetValue)
                }
            }
        }

        if (adConfigServices.isEmpty()) return baseAdConfig
        // The static string is parsed again into an untyped tree, so changes target raw JSON keys
        // rather than the typed model.
        val plain = JsonElementConverter.toPlain(adConfigSerializer.parse(staticConfig))

        // Matching entries apply in list order, and each one sees the changes made by the ones
        // before it.
        val mutated = adConfigServices.fold(plain) { acc, entry ->
            applyAll(acc, entry.config)
        }

        return adConfigSerializer.decodeElement(
            ConfigServiceAdConfig.serializer(),
            JsonElementConverter.toJsonElement(mutated)
        )
    }

    private fun applyAll(target: Any?, conditionalConfigs: List<ConditionalConfig>): Any? {
        return conditionalConfigs.fold(target) { acc, config ->
            conditionalConfigManipulator.apply(acc, config)
        }
    }
}
