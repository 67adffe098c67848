package nl.garnolin.mcdpg.amalia.podcast.bookmark

import android.content.Context
import dependencies.DefaultModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.di.getMediaDataModules
import org.koin.core.module.Module

/**
 * Applies the caller's block to a fresh Builder and builds the settings once, at construction.
 * Fields the block leaves unset keep the Builder defaults.
 */
class AmaliaPodcastBookmarkModule(
    settingsBuilder: AmaliaPodcastBookmarkSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaPodcastBookmarkSettings>(AmaliaPodcastBookmarkSettings.Builder().apply(settingsBuilder).build()) {

    override fun onRegistered() {
    }

    override fun install(context: Context) {
    }

    override fun provideKoinModules(): List<Module> = getMediaDataModules()

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> =
        DefaultModuleDependencies.asSet()
}
