/*
 * Registers a push subscription provider as an Amalia module, building its settings by applying
 * the caller's block to a Builder seeded with that provider.
 */
package nl.garnolin.mcdpg.amalia.push.provider

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.push.provider.di.pushProviderModules
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import org.koin.core.module.Module

class AmaliaPushProviderModule(
    pushSubscriptionProvider: MCDPGPushSubscriptionProvider,
    settingsBuilder: AmaliaPushProviderSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaPushProviderSettings>(
    AmaliaPushProviderSettings.Builder(pushSubscriptionProvider).apply(settingsBuilder).build()
) {

    /**
     * Install and registration do no work, and no other modules are required.
     */
    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit

    /**
     * Koin definitions that look this module up in the registry and serve its settings.
     */
    override fun provideKoinModules(): List<Module> = pushProviderModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()
}
