/*
 * Registers the player compat layer as an Amalia module. The caller's lambda configures a fresh
 * settings builder, and the built settings go to the base class. Required dependencies come from
 * the dependency registry, and the Koin definitions come from playerCompatModules.
 */
package nl.garnolin.mcdpg.amalia.player.compat

import android.content.Context

import dependency.DependencyRegistry

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.compat.di.playerCompatModules

import org.koin.core.module.Module

class AmaliaPlayerCompatModule(
    settingsBuilder: (AmaliaPlayerCompatSettings.Builder.() -> Unit)
) : AmaliaModule<AmaliaPlayerCompatSettings>(
    AmaliaPlayerCompatSettings.Builder()
        .also { settingsBuilder.invoke(it) }
        .build()
) {

    override fun requiredDependencies() = DependencyRegistry.dependencies()

    override fun onRegistered() {
        // Nothing to do here at the moment
    }

    override fun provideKoinModules(): List<Module> = playerCompatModules

    override fun install(context: Context) {
        // Nothing to do here
    }
}
