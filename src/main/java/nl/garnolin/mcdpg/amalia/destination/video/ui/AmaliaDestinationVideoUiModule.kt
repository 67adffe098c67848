/*
 * Plugs the video destination UI into the Amalia module system. It builds its settings once from
 * the caller's builder lambda. It contributes only its Koin modules and its required dependencies,
 * and registration and install do nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui

import android.content.Context

import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.destination.video.ui.ads.MCDPGVideoDestinationAdProperties
import nl.garnolin.mcdpg.amalia.destination.video.ui.di.videoDestinationModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * The ad properties are kept as a provider lambda, so they are produced only when it is invoked,
 * not when the module is constructed.
 */
public class AmaliaDestinationVideoUiModule(
    internal val adPropertiesProvider: () -> MCDPGVideoDestinationAdProperties,
    settingsBuilder: AmaliaDestinationVideoUiSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaDestinationVideoUiSettings>(
        AmaliaDestinationVideoUiSettings.Builder().apply(settingsBuilder).build(),
    ) {
        public override fun onRegistered() {
            // no-op
        }

        public override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> {
            return ModuleDependencies.required()
        }

        override fun provideKoinModules(): List<Module> {
            return videoDestinationModules
        }

        override fun install(context: Context) {
            // no-op
        }
    }
