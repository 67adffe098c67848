/*
 * Registers the shared destination data layer as a module. The constructor applies the caller's
 * lambda to a new settings builder and hands the built settings to the base class. It supplies
 * commonDestinationDataModules as its Koin modules and requires the default dependencies, while
 * install and onRegistered do nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data

import android.content.Context
import dependencies.ModuleDependencies
import nl.garnolin.mcdpg.amalia.destination.common.data.di.commonDestinationDataModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass
import org.koin.core.module.Module

class AmaliaDestinationCommonDataModule(
    settingsBuilder: AmaliaDestinationCommonDataSettings.Builder.() -> Unit
) : AmaliaModule<AmaliaDestinationCommonDataSettings>(
    AmaliaDestinationCommonDataSettings.Builder().apply(
        settingsBuilder
    ).build()
) {

    override fun provideKoinModules(): List<Module> {
        return commonDestinationDataModules
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> {
        return ModuleDependencies.defaultDependencies()
    }

    override fun install(context: Context) {
    }

    override fun onRegistered() {
    }
}
