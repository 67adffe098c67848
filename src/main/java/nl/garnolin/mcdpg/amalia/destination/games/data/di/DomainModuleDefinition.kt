/*
 * Registers the games destination domain layer into a Koin Module when invoked with it: two memory
 * caches as singletons, and the converters and repositories as factories. Each registration uses a
 * constructor reference, so Koin fills every constructor argument by resolving it from the
 * container when an instance is requested, not at registration. Because resolution is lazy, the
 * order of these calls does not matter. Every constructor parameter type must still be bound
 * somewhere the container can reach, or the request for that class fails.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.AmaliaGamesPublicationResultRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.GamePublicationMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.RecentlyPlayedOptionItemMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameDetailsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameFeaturedConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameIconConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListItemConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePlaylistsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationGoneExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundlesConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionItemConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionsConverter
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf

@Suppress("unused")
internal object DomainModuleDefinition : Function1<Module, Unit> {
    /**
     * Only adds definitions to the module it is given; nothing here loads that module into Koin.
     */
    override fun invoke(module: Module) {
        // Kind Singleton
        module
            .singleOf(::GamePublicationMemoryCache)
        // singleOf yields one shared instance per Koin container, so anything these caches hold is
        // seen by every class that receives them.
        module
            .singleOf(::RecentlyPlayedOptionItemMemoryCache)

        // Kind Factory
        module
            .factoryOf(::GameIconConverter)
        // factoryOf builds a new instance on each resolution, so no converter instance is shared
        // between two requests.
        module
            .factoryOf(::RecentlyPlayedOptionItemConverter)
        module
            .factoryOf(::RecentlyPlayedOptionsConverter)
        module
            .factoryOf(::GameListConverter)
        module
            .factoryOf(::GameFeaturedConverter)
        module
            .factoryOf(::GamePlaylistsConverter)
        module
            .factoryOf(::GameDetailsConverter)
        module
            .factoryOf(::GamePublicationConverter)
        module
            .factoryOf(::GamePublicationExceptionConverter)
        module
            .factoryOf(::GamePublicationGoneExceptionConverter)
        module
            .factoryOf(::GameBundleConverter)
        module
            .factoryOf(::GameShortBundleConverter)
        module
            .factoryOf(::GameShortBundlesConverter)
        module
            .factoryOf(::GameListItemConverter)
        module
            .factoryOf(::GamePublicationResultConverter)
        module
            .factoryOf(::GamePublicationResultEntityConverter)
        // Repositories are factories too, so each request gets a new repository. State held in a
        // repository lasts only as long as that instance, while the singleton caches above persist
        // across requests.
        module
            .factoryOf(::AmaliaGamesDestinationRepository)
        module
            .factoryOf(::AmaliaGamesPublicationRepository)
        module
            .factoryOf(::AmaliaGamesPublicationResultRepository)
    }
}
