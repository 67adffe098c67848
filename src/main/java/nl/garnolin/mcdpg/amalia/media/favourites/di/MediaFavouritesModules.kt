/*
 * Wires the media favourites feature into Koin: the registered favourites module and its settings,
 * the Room-style database and DAO, a mapper, the network client and API, and the four favourite
 * use cases. Only the combined list at the end is public, so callers load all five private modules
 * together.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.di

import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.media.favourites.AmaliaMediaFavouritesModule
import nl.garnolin.mcdpg.amalia.media.favourites.AmaliaMediaFavouritesSettings
import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouriteDao
import nl.garnolin.mcdpg.amalia.media.favourites.db.FavouritesDatabase
import nl.garnolin.mcdpg.amalia.media.favourites.mapper.FavouriteMapper
import nl.garnolin.mcdpg.amalia.media.favourites.network.FavouritesApi
import nl.garnolin.mcdpg.amalia.media.favourites.network.client.FavouritesClient
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.DeleteFavouriteUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouriteStateUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouritesUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.SaveFavouriteUseCase
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

private val amaliaModule = module {
    // Resolved once, on first injection; if the registry holds no favourites module, checkNotNull
    // throws IllegalStateException at that point rather than at startup.
    single<AmaliaMediaFavouritesModule> {
        // The favourites module must have been registered with the registry beforehand
        val module = get<AmaliaModuleRegistry>().get(AmaliaMediaFavouritesModule::class)
        checkNotNull(module) { "No module registered for ${AmaliaMediaFavouritesModule::class}" } as AmaliaMediaFavouritesModule
    }
    // A factory, so the settings are read from the singleton module on each injection.
    factory<AmaliaMediaFavouritesSettings> { get<AmaliaMediaFavouritesModule>().settings }
}

private val databaseModule = module {
    // Kept as a single so one database instance exists per Koin context; each DAO built below
    // comes from it.
    single<FavouritesDatabase> {
        FavouritesDatabase.create(androidContext())
    }

    factory<FavouriteDao> {
        val database = get<FavouritesDatabase>()
        database.dao()
    }
}

private val mapperModule = module {
    factoryOf(::FavouriteMapper)
}

private val networkModule = module {
    // A new FavouritesClient is built on each resolution, but the qualified singleton below keeps
    // only the httpClient of the first one.
    factory {
        FavouritesClient(
            environmentProvider = get(),
            ktorClientFactory = get(),
            myChannelsJson = get<Json>(AmaliaKoinQualifierNetwork.apiLenientJson),
            myChannelsBrandHeaderInterceptor = get(),
            sdkSettings = get(),
        )
    }

    // Qualified so FavouritesApi gets this client instead of any unqualified AmaliaHttpClient
    // elsewhere in the graph.
    single<AmaliaHttpClient>(AmaliaKoinQualifierFavouritesData.mcFavouritesHttpClient) {
        get<FavouritesClient>().httpClient
    }

    factory { FavouritesApi(get(AmaliaKoinQualifierFavouritesData.mcFavouritesHttpClient)) }
}

private val useCaseModule = module {
    factoryOf(::GetFavouritesUseCase)
    factoryOf(::GetFavouriteStateUseCase)
    factoryOf(::SaveFavouriteUseCase)
    factoryOf(::DeleteFavouriteUseCase)
}

/**
 * Loading this list gives the use cases everything they are constructed from.
 */
val mediaFavouritesModules =
    listOf(
        amaliaModule,
        databaseModule,
        networkModule,
        mapperModule,
        useCaseModule,
    )
