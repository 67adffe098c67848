/*
 * Wires the car data layer into Koin by taking the car data module from the module registry and
 * exposing its settings. It also builds the API on the HTTP client bound to the network qualifier,
 * and provides the mapper, use cases and repositories by resolving their arguments by type.
 * Whatever provides the registry and that client must be loaded alongside these five modules.
 */
package nl.garnolin.mcdpg.amalia.car.data.di

import nl.garnolin.mcdpg.amalia.car.data.AmaliaCarDataModule
import nl.garnolin.mcdpg.amalia.car.data.CarApi
import nl.garnolin.mcdpg.amalia.car.data.mapper.RadioStationMediaSourceMapper
import nl.garnolin.mcdpg.amalia.car.data.repository.CarRepository
import nl.garnolin.mcdpg.amalia.car.data.repository.RadioRepository
import nl.garnolin.mcdpg.amalia.car.data.usecase.SearchHistoryUsecase
import nl.garnolin.mcdpg.amalia.car.data.usecase.SearchLatestEpisodesUsecase
import nl.garnolin.mcdpg.amalia.car.data.usecase.SearchUsecase
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import org.koin.dsl.module

private val amaliaModule = module {
    single {
        val registry: AmaliaModuleRegistry = get()
        // Resolution fails with an exception here if nothing is registered, instead of passing
        // null into the graph.
        val module = registry.get(AmaliaCarDataModule::class) ?: throw IllegalStateException("No module registered for ${AmaliaCarDataModule::class}")
        module as AmaliaCarDataModule
    }

    // As a factory, this re-reads settings from the singleton module on every injection.
    factory {
        val carModule: AmaliaCarDataModule = get()
        carModule.settings
    }
}

private val apiModule = module {
    factory {
        val client = get<AmaliaHttpClient>(AmaliaKoinQualifierNetwork.mcWorldHttpClient)
        CarApi(
            mcWorldHttpClient = client
        )
    }
}

private val mapperModule = module {
    factory {
        RadioStationMediaSourceMapper()
    }
}

private val usecaseModule = module {
    factory {
        SearchHistoryUsecase(
            get(),
            get()
        )
    }

    factory {
        SearchLatestEpisodesUsecase(get())
    }
}

private val repoModule = module {
    factory {
        CarRepository(get())
    }

    // Unlike the other repositories, this is a single, so every injection shares one instance.
    single {
        RadioRepository(get())
    }

    factory {
        SearchUsecase(
            get(),
            get()
        )
    }
}

val carDataModules = listOf(
    amaliaModule,
    apiModule,
    mapperModule,
    usecaseModule,
    repoModule
)
