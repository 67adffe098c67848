/*
 * Registers the games player destination with the module system. The constructor runs the caller's
 * lambda on a Builder seeded with themesData and passes the built settings to the AmaliaModule
 * base. Because the lambda may reassign themesData, the settings can hold a different theme from
 * the private themesData field. Koin modules and required dependencies come from shared
 * definitions, and registration and install do nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.destination.games.player.di.gamesDestinationPlayerModules
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.MCDPGGameDestinationPlayerThemesData
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import dependencies.AmaliaDependencies

/**
 * Amalia module for the games player destination, configured through
 * [AmaliaDestinationGamesPlayerSettings].
 *
 * @see AmaliaDestinationGamesPlayerSettings
 * @see AmaliaModule
 */
public class AmaliaDestinationGamesPlayerModule(
    private val themesData: MCDPGGameDestinationPlayerThemesData,
    internal val legacyGigyaUserIdProvider: (() -> String?),
    propertiesBuilder: AmaliaDestinationGamesPlayerSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaDestinationGamesPlayerSettings>(
    AmaliaDestinationGamesPlayerSettings.Builder(themesData).apply(propertiesBuilder).build()
) {

    override fun onRegistered() {
        // No action needed
    }

    /**
     * Returns the shared set from AmaliaDependencies unchanged, so this module adds no dependency
     * of its own.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> {
        return AmaliaDependencies.getDependencies()
    }

    override fun provideKoinModules(): List<Module> = gamesDestinationPlayerModules
    override fun install(context: Context) {
    }
}
