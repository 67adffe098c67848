/*
 * Defines the podcast destination UI as an AmaliaModule. Its settings are built once, in the
 * constructor, by running the caller's lambda on a Builder seeded with the two colours and the
 * navigator. The module adds no install or registration work. It provides
 * podcastDestinationModules to Koin and declares the default module dependencies.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.di.podcastDestinationModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import org.koin.core.module.Module

class AmaliaDestinationPodcastUiModule(
    primaryColor: AmaliaModuleSettingsColor,
    secondaryColor: AmaliaModuleSettingsColor,
    navigator: PodcastDestinationNavigator,
    settingsBuilder: AmaliaDestinationPodcastUiSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaDestinationPodcastUiSettings>(
    AmaliaDestinationPodcastUiSettings.Builder(primaryColor, secondaryColor, navigator).run {
        /**
         * Runs the caller's configuration before build, so every property and feature set in the
         * lambda ends up in the settings object.
         */
        settingsBuilder()
        build()
    },
) {
    // Nothing to set up at install time.
    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit

    override fun provideKoinModules(): List<Module> = podcastDestinationModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.defaults()
}
