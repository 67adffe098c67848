/*
 * Builds the video data settings by applying the caller's lambda to a fresh
 * AmaliaVideoDataSettings.Builder, and supplies the videoDataModules Koin list with the default
 * dependency set; the registration and install hooks do nothing.
 */
package nl.garnolin.mcdpg.amalia.video.data

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.video.data.di.videoDataModules

class AmaliaVideoDataModule(
    settingsBuilder: AmaliaVideoDataSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaVideoDataSettings>(
    settings = AmaliaVideoDataSettings.Builder().apply(settingsBuilder).build(),
) {
    override fun provideKoinModules() = videoDataModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.defaultSet()

    override fun onRegistered() = Unit

    override fun install(context: Context) = Unit
}
