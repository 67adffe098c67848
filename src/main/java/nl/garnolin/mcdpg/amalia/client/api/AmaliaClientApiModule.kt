/*
 * Plugs the client API into the Amalia module system: the caller's lambda configures a fresh
 * AmaliaClientSettings, and the Koin definitions in clientApiModules are the module's only
 * contribution.
 */
package nl.garnolin.mcdpg.amalia.client.api

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.client.api.di.clientApiModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

public class AmaliaClientApiModule(propertiesBuilder: AmaliaClientSettings.() -> Unit) :
    AmaliaModule<AmaliaClientSettings>(AmaliaClientSettings().apply(propertiesBuilder)) {

    /**
     * No setup runs here; both lifecycle hooks are left empty.
     */
    override fun install(context: Context) {
    }

    override fun onRegistered() {
    }

    override fun provideKoinModules(): List<Module> {
        return clientApiModules
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()
}
