/*
 * Wires the media favourites feature into the Amalia module system. Its settings are built once,
 * when the module is constructed, by applying the caller's lambda to a fresh builder. Installing
 * and registering do nothing, so all of its behaviour comes from the Koin modules it hands over.
 */
package nl.garnolin.mcdpg.amalia.media.favourites

import android.content.Context
import nl.garnolin.mcdpg.amalia.media.favourites.di.mediaFavouritesModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import dependencies.ModuleDependencies

class AmaliaMediaFavouritesModule(
    settingsBuilder: AmaliaMediaFavouritesSettings.Builder.() -> Unit
) : AmaliaModule<AmaliaMediaFavouritesSettings>(
    AmaliaMediaFavouritesSettings.Builder()
        .apply(settingsBuilder)
        .build()
) {
    override fun install(context: Context) = Unit
    override fun onRegistered() = Unit

    override fun requiredDependencies() = ModuleDependencies.defaultDependencies()

    override fun provideKoinModules() = mediaFavouritesModules
}
