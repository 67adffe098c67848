/*
 * Wires the media data layer into Koin. The media data module is looked up once from the module
 * registry, and its settings are exposed from it. One database instance is created, and its DAOs
 * feed singleton repositories. Use cases are built fresh on each injection from those
 * repositories, and some use cases depend on other use cases.
 */
package nl.garnolin.mcdpg.amalia.media.data.di

import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.media.data.playback.conversion.HistoryItemFactory
import nl.garnolin.mcdpg.amalia.media.data.playback.db.MediaDatabase
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryPositionDao
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.AudioPlaybackSpeedRepository
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetContinueListeningMediaUseCase
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetInProgressMediaUseCase
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetMediaHistoryUseCase
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

private val amaliaModule = module {
    // Kept as a single so the registry lookup runs once; startup fails with an error when nothing
    // is registered for this class.
    single<AmaliaMediaDataModule> {
        (get<AmaliaModuleRegistry>().get(AmaliaMediaDataModule::class)
            ?: error("No module registered for ${AmaliaMediaDataModule::class}")) as AmaliaMediaDataModule
    }

    // A factory, so the settings are read again from the module on every injection.
    factory {
        get<AmaliaMediaDataModule>().settings
    }
}

private val utilModule = module {
    factory {
        HistoryItemFactory()
    }
}

private val repositoryModule = module {
    single {
        // The two DAOs come from databaseModule factories, so both are backed by the one shared
        // database.
        PlayerHistoryRepository(
            historyPositionDao = get<HistoryPositionDao>(),
            historyDao = get(),
            historyItemFactory = get(),
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
        )
    }
    single {
        AudioPlaybackSpeedRepository(
            cache = get<AmaliaCache>(),
        )
    }
}

private val usecaseModule = module {
    factory<GetInProgressMediaUseCase> {
        // The getHistory dependency is resolved by its parameter type, which chains this use case
        // onto another use case definition.
        GetInProgressMediaUseCase(
            getHistory = get(),
            playerHistoryRepository = get(),
        )
    }
    factory<GetContinueListeningMediaUseCase> {
        GetContinueListeningMediaUseCase(
            getInProgress = get(),
        )
    }

    factory<GetMediaHistoryUseCase> {
        GetMediaHistoryUseCase(
            historyRepo = get(),
        )
    }
}

private val databaseModule = module {
    // androidContext() only works if Koin was started with an Android context; otherwise resolving
    // this definition fails.
    single { MediaDatabase.create(androidContext()) }
    factory { get<MediaDatabase>().historyDao() }
    factory { get<MediaDatabase>().historyPositionDao() }
}

/**
 * These definitions refer to each other across modules, so all five must be loaded together for
 * injection to succeed.
 */
val mediaDataModules = listOf(amaliaModule, utilModule, repositoryModule, usecaseModule, databaseModule)
