/*
 * Plugs the video destination's data layer into the module system. It builds its settings by
 * applying the caller's lambda to a fresh Builder, does nothing on registration or install,
 * requires the modules from Dependencies.all(), and supplies videoDestinationDataModules to Koin.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data

import android.content.Context
import dependencies.Dependencies
import nl.garnolin.mcdpg.amalia.destination.video.data.di.videoDestinationDataModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

class AmaliaDestinationVideoDataModule(
    internal val wallType: WallType,
    internal val mountpoint: String,
    settingsBuilder: AmaliaDestinationVideoDataSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaDestinationVideoDataSettings>(
    AmaliaDestinationVideoDataSettings.Builder().apply(settingsBuilder).build()
) {

    override fun onRegistered() {
        // no-op
    }

    override fun install(context: Context): Unit = Unit

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = Dependencies.all()

    override fun provideKoinModules(): List<Module> = videoDestinationDataModules

    /**
     * Each wall type carries the lowercase path segment that identifies it.
     */
    enum class WallType(internal val path: String) {
        ShortForm("shortform"),
        MidForm("midform"),
    }
}
