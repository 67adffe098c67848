/*
 * Registers the persistence feature as an Amalia module. Its settings come from applying the
 * caller's builder lambda to a fresh builder. Its Koin contribution is the shared
 * persistenceModules list, and install and onRegistered do nothing.
 */
package nl.garnolin.mcdpg.amalia.persistence

import android.content.Context


import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.persistence.di.persistenceModules

import org.koin.core.module.Module

/**
 * Support for general data caching (persistence)
 */
class AmaliaPersistenceModule(
    settingsBuilder: AmaliaPersistenceSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaPersistenceSettings>(
    AmaliaPersistenceSettings.Builder().apply(settingsBuilder).build(),
) {
    override fun install(context: Context) {
        // no op
    }

    override fun provideKoinModules(): List<Module> {
        return persistenceModules
    }

    /**
     * Empty set: no other module types are declared as required.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> {
        return emptySet()
    }

    override fun onRegistered() {}
}
