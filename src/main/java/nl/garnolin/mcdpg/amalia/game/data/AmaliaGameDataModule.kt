/*
 * Registers the game data feature as an AmaliaModule carrying a game API token and settings. The
 * settings come from a builder lambda that runs once at construction. The module needs no other
 * modules, and all its wiring comes from gameDataModules.
 */
package nl.garnolin.mcdpg.amalia.game.data

import android.content.Context
import nl.garnolin.mcdpg.amalia.game.data.di.gameDataModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass
import org.koin.core.module.Module

/**
 * The builder lambda runs during construction, so the settings are fixed before the module is
 * registered.
 */
public class AmaliaGameDataModule(
    public val gameApiToken: String,
    propertiesBuilder: AmaliaGameDataSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaGameDataSettings>(
    AmaliaGameDataSettings.Builder().apply(propertiesBuilder).build(),
) {

    override fun onRegistered() {
        // No custom registration logic on when being registered on the Koin graph.
    }

    override fun install(context: Context) {
        // No custom installation required.
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()

    override fun provideKoinModules(): List<Module> = gameDataModules
}
