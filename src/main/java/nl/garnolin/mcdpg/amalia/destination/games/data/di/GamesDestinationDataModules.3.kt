package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestStateDataStore
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.GamesDestinationDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.progress.GameProgressStateDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabase
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

private val amaliaModule: Module = module {
    single {
        // Resolved once, on first injection; fails with IllegalStateException when the host never
        // registered this module, so the registry must be filled before anything here is injected.
        val module: AmaliaModule = get<AmaliaModuleRegistry>().get(AmaliaDestinationGamesDataModule::class)
            ?: throw IllegalStateException("No module registered for ${AmaliaDestinationGamesDataModule::class}")
        module as AmaliaDestinationGamesDataModule
    }
    // Factory, so every injection reads settings again from the single module instance.
    factory { get<AmaliaDestinationGamesDataModule>().settings }
}

private val serializerModule: Module = module { serializerModuleDefinition() }

private val networkModule: Module = module { networkModuleDefinition() }

private val databaseModule: Module = module {
    // Each database is a single, so all DAOs handed out by the factories below share one database
    // instance.
    single { GameProgressStateDatabase.create(androidContext()) }
    factory { get<GameProgressStateDatabase>().gameProgressStateDao() }
    single { RecentlyPlayedGameDatabase.create(androidContext()) }
    factory { get<RecentlyPlayedGameDatabase>().recentlyPlayedGameDao() }
    single { GamesDestinationDatabase.create(androidContext()) }
    factory { get<GamesDestinationDatabase>().gamePublicationResultDao() }
}

/**
 * A new data store per injection; its constructor arguments are resolved from Koin.
 */
private val datastoreModule: Module = module { factoryOf(::FeedbackRequestStateDataStore) }

private val domainModule = module { domainModuleDefinition() }

private val usecaseUtilModule = module { usecaseUtilModuleDefinition() }

private val usecaseModule: Module = module { usecaseModuleDefinition() }

private val reportingModule: Module = module { reportingModuleDefinition() }

/**
 * Koin modules of the games destination data layer.
 */
val gamesDestinationDataModule: List<Module> = listOf(
    amaliaModule,
    serializerModule,
    networkModule,
    databaseModule,
    datastoreModule,
    domainModule,
    usecaseUtilModule,
    usecaseModule,
    reportingModule,
)
