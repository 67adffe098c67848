/*
 * Configures the video overlay module by running the caller's settings DSL block at construction
 * and building the settings eagerly. The module reports the default dependency set and the
 * videoOverlayModules Koin modules to the module framework.
 */
package nl.garnolin.mcdpg.amalia.video.overlay

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.video.overlay.di.videoOverlayModules
import org.koin.core.module.Module

/**
 * An [AmaliaModule] that enables the video overlay functionality.
 */
public class AmaliaVideoOverlayModule(
    propertiesBuilder: AmaliaVideoOverlaySettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaVideoOverlaySettings>(
        settings =
            AmaliaVideoOverlaySettings
                .Builder()
                .apply(propertiesBuilder)
                .build(),
    ) {
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.defaultSet()

    override fun provideKoinModules(): List<Module> = videoOverlayModules

    /**
     * Install and registration do nothing; the overlay's behaviour is supplied through the Koin
     * modules above.
     */
    override fun install(context: Context) {
    }

    override fun onRegistered() {
    }
}
