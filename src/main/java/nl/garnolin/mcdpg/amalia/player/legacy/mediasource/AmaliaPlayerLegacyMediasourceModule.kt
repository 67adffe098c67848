/*
 * Registers the legacy media source feature as an Amalia module that contributes Koin modules and
 * default dependencies. Its settings are built once, when the module is constructed, by applying
 * the caller's lambda to a fresh Builder. Installing and registering do no work.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource

import android.content.Context

import dependencies.ModuleDependencies

import org.koin.core.module.Module

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.di.playerLegacyMediaSourceModules

class AmaliaPlayerLegacyMediasourceModule(
    settingsBuilder: AmaliaPlayerLegacyMediasourceSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaPlayerLegacyMediasourceSettings>(
    AmaliaPlayerLegacyMediasourceSettings.Builder().apply(settingsBuilder).build(),
) {
    override fun install(context: Context) {
        // No-op
    }

    override fun onRegistered() {
        // No-op
    }

    override fun provideKoinModules(): List<Module> = playerLegacyMediaSourceModules

    /**
     * Depends on the shared default dependency set rather than declaring its own modules.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> =
        ModuleDependencies.defaultDependencies()
}
