package nl.garnolin.mcdpg.amalia.podcast.data

import android.content.Context
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.podcast.data.di.podcastDataModules
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Podcast Data Module, providing the Koin modules of the podcast data layer of Amalia.
 *
 * @constructor Create a new Podcast Data Module with the given [settingsBuilder] block.
 */
public class AmaliaPodcastDataModule(
    settingsBuilder: AmaliaPodcastDataSettings.Builder.() -> Unit
) : AmaliaModule<AmaliaPodcastDataSettings>(
    settings = AmaliaPodcastDataSettings.Builder().apply(settingsBuilder).build()
) {

    /**
     * Nothing runs at registration or install. This module only contributes its Koin modules.
     */
    override fun onRegistered() {
        // NoOp
    }

    override fun provideKoinModules(): List<Module> = podcastDataModules

    override fun install(context: Context) {
        // NoOp
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()
}
