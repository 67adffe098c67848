/*
 * Plugs the modern player engine into the Amalia module system. Its settings come from running the
 * caller's lambda on a fresh Builder, its required dependencies are the Media3 set, and its Koin
 * bindings are playerModernEngineModules. The install and registration hooks do nothing.
 */
package nl.garnolin.mcdpg.amalia.player.modern.engine

import android.content.Context
import dependencies.Media3
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.modern.engine.di.playerModernEngineModules
import org.koin.core.module.Module

class AmaliaPlayerModernEngineModule(
    settingsBuilder: AmaliaPlayerModernEngineSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaPlayerModernEngineSettings>(
        settings = AmaliaPlayerModernEngineSettings.Builder().apply(settingsBuilder).build(),
    ) {
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = Media3.requiredDependencies

    override fun install(context: Context) {}

    override fun onRegistered() {}

    override fun provideKoinModules(): List<Module> = playerModernEngineModules
}
