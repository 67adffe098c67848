package nl.garnolin.mcdpg.amalia.podcast.ui

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.podcast.ui.di.audioModules
import org.koin.core.module.Module

/**
 * Podcast UI module.
 *
 * @param settingsBuilder The [AmaliaPodcastUiSettings] builder DSL which is used to configure the module.
 */
public class AmaliaPodcastUiModule(
    settingsBuilder: AmaliaPodcastUiSettings.Builder.() -> Unit
) : AmaliaModule<AmaliaPodcastUiSettings>(AmaliaPodcastUiSettings.Builder().apply(settingsBuilder).build()) {

    /**
     * The dependency set comes from the shared registry instead of being declared here.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> =
        emptySet()

    /**
     * Nothing is installed here. The module only contributes Koin definitions.
     */
    override fun install(context: Context) {}

    /**
     * These are the audio Koin modules.
     */
    override fun provideKoinModules(): List<Module> = audioModules

    override fun onRegistered() {}
}
