/*
 * Plugs the podcast destination data layer into the Amalia module system. The constructor runs the
 * caller's settings lambda on a new Builder and passes the built settings to the AmaliaModule
 * superclass; the module then reports its dependencies and supplies its Koin modules.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data

import android.content.Context
import kotlin.reflect.KClass
import dependencies.AmaliaModuleDependencies
import nl.garnolin.mcdpg.amalia.destination.podcast.data.di.podcastDestinationDataModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

public class AmaliaDestinationPodcastDataModule(
    settingsBuilder: AmaliaDestinationPodcastDataSettings.Builder.() -> Unit
) : AmaliaModule<AmaliaDestinationPodcastDataSettings>(
    AmaliaDestinationPodcastDataSettings.Builder().apply(settingsBuilder).build()
) {
    /**
     * Adds no dependencies of its own, only the shared default set from AmaliaModuleDependencies.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> {
        return AmaliaModuleDependencies.defaultDependencies()
    }

    override fun provideKoinModules(): List<Module> {
        // Every Koin binding comes from podcastDestinationDataModules; install and
        // onRegistered add nothing.
        return podcastDestinationDataModules
    }

    override fun install(context: Context) {}

    override fun onRegistered() {}
}
