/*
 * Holds the push subscription provider as this module's settings; the DSL Builder takes the
 * provider up front, and build copies it into a new settings object with nothing else
 * configurable.
 */
package nl.garnolin.mcdpg.amalia.push.provider

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider

class AmaliaPushProviderSettings(
    val pushSubscriptionProvider: MCDPGPushSubscriptionProvider,
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder(
        private val pushSubscriptionProvider: MCDPGPushSubscriptionProvider,
    ) {

        fun build() = AmaliaPushProviderSettings(
            pushSubscriptionProvider = pushSubscriptionProvider,
        )
    }
}
