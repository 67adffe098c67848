/*
 * Turns a settings lambda into an immutable settings object and hands it to the AmaliaModule base.
 * It then supplies the games data Koin modules and declares which core modules must be present.
 * Both lifecycle hooks do nothing, so all setup happens through Koin.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data

import android.content.Context
import dependencies.CoreModuleDependencies
import nl.garnolin.mcdpg.amalia.destination.games.data.di.gamesDestinationDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.environment.BffEnvironment
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * The settingsBuilder lambda runs once, on a fresh Builder, while the object is being built, so
 * later settings changes cannot reach this module.
 */
public class AmaliaDestinationGamesDataModule(
    public val bffEnvironment: BffEnvironment,
    settingsBuilder: AmaliaDestinationGamesDataSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaDestinationGamesDataSettings>(
    settings = AmaliaDestinationGamesDataSettings.Builder()
        .apply(settingsBuilder)
        .build(),
) {
    override fun install(context: Context) {}

    override fun onRegistered() {}

    override fun provideKoinModules(): List<Module> = gamesDestinationDataModule

    /**
     * Returns the same required set as CoreModuleDependencies reports, and adds nothing specific
     * to games.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> =
        CoreModuleDependencies.requiredCoreModules()
}
