/*
 * Registers the podcast bookmark feature as an AmaliaModule. The constructor runs the caller's
 * configuration block on a new Builder and hands the built settings to the base class, and
 * mediaDataModules supplies the module's Koin modules.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.di.mediaDataModules
import org.koin.core.module.Module

/**
 * Any field the block leaves unset keeps the Builder default, such as the bundled add and saved
 * drawables.
 */
class AmaliaPodcastBookmarkModule(
    settingsBuilder: AmaliaPodcastBookmarkSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaPodcastBookmarkSettings>(AmaliaPodcastBookmarkSettings.Builder().apply(settingsBuilder).build()) {

    override fun onRegistered() {
    }

    override fun install(context: Context) {
    }

    override fun provideKoinModules(): List<Module> = mediaDataModules

    /**
     * An empty set means no other AmaliaModule has to be registered for this one to work.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> =
        emptySet()
}
