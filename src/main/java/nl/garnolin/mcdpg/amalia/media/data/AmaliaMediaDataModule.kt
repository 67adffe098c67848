/*
 * Registers the media data layer as an Amalia module. Settings come from the caller's block
 * applied to a new AmaliaMediaDataSettings.Builder, Koin modules come from mediaDataModules, and
 * dependencies are the defaults. The install and registration hooks do nothing.
 */
package nl.garnolin.mcdpg.amalia.media.data

import android.content.Context
import dependencies.ModuleDependencies
import nl.garnolin.mcdpg.amalia.media.data.di.mediaDataModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

class AmaliaMediaDataModule(settingsBuilder: AmaliaMediaDataSettings.Builder.() -> Unit) : AmaliaModule<AmaliaMediaDataSettings>(
    AmaliaMediaDataSettings.Builder()
        .apply(settingsBuilder)
        .build(),
) {
    override fun provideKoinModules(): List<Module> = mediaDataModules

    override fun install(context: Context) {}

    override fun onRegistered() {}

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.defaultDependencies()
}
