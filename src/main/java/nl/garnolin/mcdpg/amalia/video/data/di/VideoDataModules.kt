/*
 * Declares the Koin definitions for video data: the registered module instance and its settings, a
 * RecommendationsApi on the network's mcWorldHttpClient, and a RecommendationsRepository built
 * from that API.
 */
package nl.garnolin.mcdpg.amalia.video.data.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.video.data.AmaliaVideoDataModule
import nl.garnolin.mcdpg.amalia.video.data.recommendation.RecommendationsApi
import nl.garnolin.mcdpg.amalia.video.data.recommendation.RecommendationsRepository
import org.koin.dsl.module

private val amaliaModule = module {
    // Looks the instance up in AmaliaModuleRegistry and throws via error() if none is registered,
    // so this resolves only after the module is registered.
    single {
        (get<AmaliaModuleRegistry>()
            .get(AmaliaVideoDataModule::class)
            ?: error("No module registered for ${AmaliaVideoDataModule::class}")) as AmaliaVideoDataModule
    }
    // Each request reads settings from the cached singleton.
    factory { get<AmaliaVideoDataModule>().settings }
}

private val apiModule = module {
    factory {
        RecommendationsApi(
            deviceIdProvider = get(),
            mcWorldHttpClient = get(AmaliaKoinQualifierNetwork.mcWorldHttpClient),
        )
    }
}

private val repositoryModule = module {
    factory {
        RecommendationsRepository(
            api = get(),
        )
    }
}

val videoDataModules = listOf(amaliaModule, apiModule, repositoryModule)
