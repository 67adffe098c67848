/*
 * Plugs the legacy player state feature into the Amalia module system. The constructor runs the
 * caller's builder block on a fresh settings builder and passes the built settings to the base
 * class. Install and registration hooks do nothing.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.state

import android.content.Context
import moduledependencies.DefaultModuleDependencies
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.legacy.state.di.playerLegacyStateModules
import org.koin.core.module.Module
import kotlin.reflect.KClass

public class AmaliaPlayerLegacyStateModule(
    settingsBuilder: AmaliaPlayerLegacyStateSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaPlayerLegacyStateSettings>(
    AmaliaPlayerLegacyStateSettings
        .Builder()
        .apply(settingsBuilder)
        .build(),
) {
    override fun install(context: Context): Unit = Unit

    override fun onRegistered(): Unit = Unit

    /**
     * Supplies the Koin definitions that resolve this instance and its settings from the registry.
     */
    override fun provideKoinModules(): List<Module> = playerLegacyStateModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = DefaultModuleDependencies.get()
}
