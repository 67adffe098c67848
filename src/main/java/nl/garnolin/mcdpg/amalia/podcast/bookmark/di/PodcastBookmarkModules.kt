/*
 * Wires the podcast bookmark feature into Koin. The bookmark module is looked up in
 * AmaliaModuleRegistry rather than built here, and its settings are read from it. The database
 * supplies both DAOs, which feed the core provider together with the episode repository, the
 * mapper and an IO dispatcher. The platform-facing provider wraps that core provider with a
 * message handler and an interaction tracker.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkSettings
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.PodcastBookmarkDatabase
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkCoreDao
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkMetaDao
import nl.garnolin.mcdpg.amalia.podcast.bookmark.mapper.ContentAccessCategoryMapper
import nl.garnolin.mcdpg.amalia.podcast.bookmark.mapper.PodcastBookmarkMapper
import nl.garnolin.mcdpg.amalia.podcast.bookmark.provider.AmaliaPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcast.bookmark.provider.AmaliaPodcastBookmarkUiProvider
import nl.garnolin.mcdpg.amalia.podcast.bookmark.tracking.PodcastBookmarkInteractionTracker
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

private val amaliaModule = module {
    // As a single, the registry lookup runs once, on first resolution. If a module of a different
    // type is stored under this key, the cast below throws ClassCastException.
    single<AmaliaPodcastBookmarkModule> {
        val moduleRegistry: AmaliaModuleRegistry = get()
        // The module must have been registered with the registry beforehand
        val module: AmaliaModule<*> = moduleRegistry.get(AmaliaPodcastBookmarkModule::class)
            ?: error("No module registered for ${AmaliaPodcastBookmarkModule::class}")
        module as AmaliaPodcastBookmarkModule
    }

    // As a factory, every injection reads the settings property of the shared module again rather
    // than keeping an earlier value.
    factory<AmaliaPodcastBookmarkSettings> {
        val amaliaPodcastBookmarkModule: AmaliaPodcastBookmarkModule = get()
        amaliaPodcastBookmarkModule.settings
    }
}

private val databaseModule = module {
    // One database per process, built from the application context. Koin must be started with
    // androidContext for androidApplication() to resolve.
    single<PodcastBookmarkDatabase> { PodcastBookmarkDatabase.create(androidApplication()) }

    // A factory, but each call goes to the same single database instance.
    factory<PodcastBookmarkCoreDao> {
        val database: PodcastBookmarkDatabase = get()
        database.coreDao()
    }

    factory<PodcastBookmarkMetaDao> {
        val database: PodcastBookmarkDatabase = get()
        database.metaDao()
    }
}

private val mapperModule = module {
    // Each resolution builds a new mapper with its own new ContentAccessCategoryMapper.
    factory<PodcastBookmarkMapper> {
        PodcastBookmarkMapper(
            contentAccessCategoryMapper = get<ContentAccessCategoryMapper>(),
        )
    }

    factory<ContentAccessCategoryMapper> { ContentAccessCategoryMapper() }
}

private val providerModule = module {
    // Shared by every consumer, including MCDPGPodcastBookmarkProvider. Resolution fails unless
    // some loaded module defines a CoroutineDispatcher under the ioDispatcher qualifier.
    single<AmaliaPodcastBookmarkProvider> {
        AmaliaPodcastBookmarkProvider(
            podcastEpisodeRepository = get<AmaliaPodcastEpisodeRepository>(),
            bookmarkCoreDao = get<PodcastBookmarkCoreDao>(),
            bookmarkMetaDao = get<PodcastBookmarkMetaDao>(),
            bookmarkMapper = get<PodcastBookmarkMapper>(),
            ioDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
        )
    }

    // Because this is a single, the factory-made tracker it receives stays fixed for the life of
    // the provider.
    single<MCDPGPodcastBookmarkProvider> {
        MCDPGPodcastBookmarkProvider(
            messageHandler = get<MCDPGPlatformMessageHandler>(),
            amaliaPodcastBookmarkProvider = get<AmaliaPodcastBookmarkProvider>(),
            podcastBookmarkInteractionTracker = get<PodcastBookmarkInteractionTracker>(),
        )
    }

    factory<AmaliaPodcastBookmarkUiProvider> {
        AmaliaPodcastBookmarkUiProvider(
            podcastBookmarkSettings = get<AmaliaPodcastBookmarkSettings>(),
            stringProvider = get<StringProvider>(),
        )
    }
}

private val trackingModule = module {
    factory<PodcastBookmarkInteractionTracker> {
        PodcastBookmarkInteractionTracker(
            get<MCDPGTrackingDispatcher>(),
            get<AmaliaInteractionTrackingEventBuilderFactory>(),
        )
    }
}

/**
 * Each type is defined only once across these five modules, so the order of this list does not
 * decide which definition wins. The registry, repository, message handler, string provider and
 * tracking dependencies must come from other modules loaded alongside these.
 */
val mediaDataModules = listOf(amaliaModule, providerModule, mapperModule, databaseModule, trackingModule)
