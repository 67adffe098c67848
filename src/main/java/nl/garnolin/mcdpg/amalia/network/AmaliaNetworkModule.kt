/*
 * Registers the network layer as an AmaliaModule. The constructor runs the caller's DSL block on a
 * new settings Builder and passes the built settings up, and the Koin definitions come from
 * networkModules.
 */
package nl.garnolin.mcdpg.amalia.network

import android.content.Context
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.di.networkModules

class AmaliaNetworkModule(
    settingsBuilder: AmaliaNetworkSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaNetworkSettings>(
    settings = AmaliaNetworkSettings.Builder().also(settingsBuilder).build(),
) {
    override fun provideKoinModules() = networkModules

    /**
     * Declares no other modules that must be registered first.
     */
    override fun requiredDependencies() = emptySet<kotlin.reflect.KClass<out AmaliaModule<*>>>()

    override fun onRegistered() {
        // Not implemented
    }

    override fun install(context: Context) {
        // Not Implemented
    }
}
