/*
 * Registers the assets feature as an Amalia module: its settings come from applying the caller's
 * lambda to a fresh builder, and registration and install do no work.
 */
package nl.garnolin.mcdpg.amalia.assets

import android.content.Context
import nl.garnolin.mcdpg.amalia.assets.di.assetsModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

class AmaliaAssetsModule(
    settingsBuilder: AmaliaAssetsSettings.Builder.() -> Unit
) : AmaliaModule<AmaliaAssetsSettings>(
    settings = AmaliaAssetsSettings.Builder().apply(settingsBuilder).build(),
) {

    override fun provideKoinModules(): List<Module> = assetsModules

    /**
     * An empty set lets this module be registered without any other Amalia module.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()

    override fun onRegistered() {
    }

    override fun install(context: Context) {
    }
}
