/*
 * Registers the games destination with the module system. The constructor builds the settings by
 * applying the caller's lambda to a Builder seeded with the themes. The Koin definitions come from
 * gamesDestinationModules, and the dependencies come from AmaliaModules.
 */
package nl.garnolin.mcdpg.amalia.destination.games

import android.content.Context

import kotlin.reflect.KClass

import modules.AmaliaModules

import nl.garnolin.mcdpg.amalia.destination.games.di.gamesDestinationModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

import org.koin.core.module.Module

/**
 * The settings lambda runs once, during construction, before build() fixes the values.
 */
public class AmaliaDestinationGamesModule(
    themes: MCDPGGamesDestinationThemes,
    settingsBuilder: (AmaliaDestinationGamesSettings.Builder.() -> Unit),
) : AmaliaModule<AmaliaDestinationGamesSettings>(
    settings = AmaliaDestinationGamesSettings
        .Builder(themes)
        .also(settingsBuilder)
        .build(),
) {

    /**
     * Delegates entirely to AmaliaModules.getModules(), so the required set changes whenever that
     * list does.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> =
        AmaliaModules.getModules()

    override fun provideKoinModules(): List<Module> = gamesDestinationModules

    /**
     * Intentionally empty because the module has no registration-time work.
     */
    override fun onRegistered() {
        // Nothing to do when the module is registered
    }

    override fun install(context: Context) {
        // Nothing to start when the module is installed
    }
}
