/*
 * Declares the shared player module. Its settings come from running the caller's lambda on a fresh
 * settings builder, and it contributes the common player Koin modules. It asks for the default
 * dependency set.
 */
package nl.garnolin.mcdpg.amalia.player.common

import android.content.Context
import dependencies.AmaliaDependencies
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.common.di.playerCommonModules
import kotlin.reflect.KClass

public class AmaliaPlayerCommonModule(
    settingsBuilder: AmaliaPlayerCommonSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaPlayerCommonSettings>(
    settings = AmaliaPlayerCommonSettings.Builder().also(settingsBuilder).build(),
) {
    override fun install(context: Context) {}

    override fun provideKoinModules(): List<org.koin.core.module.Module> = playerCommonModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = AmaliaDependencies.defaults()

    override fun onRegistered() {}
}
