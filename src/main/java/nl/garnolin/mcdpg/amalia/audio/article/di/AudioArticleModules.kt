/*
 * Declares the Koin bindings for the audio-article feature in five groups and exports them as one
 * list. The chain starts from a shared HTTP client provider: each request builds a new API on its
 * client, then a repository from that API and a mapper. The embed view model receives that
 * repository, plus tracking, player-manager and history dependencies and the main dispatcher. The
 * feature's module object must be registered in AmaliaModuleRegistry before its first lookup, or
 * that lookup fails.
 */
package nl.garnolin.mcdpg.amalia.audio.article.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.audio.article.AmaliaAudioArticleModule
import nl.garnolin.mcdpg.amalia.audio.article.AmaliaAudioArticleSettings
import nl.garnolin.mcdpg.amalia.audio.article.data.ArticleAudioMapper
import nl.garnolin.mcdpg.amalia.audio.article.data.ArticleAudioRepository
import nl.garnolin.mcdpg.amalia.audio.article.data.network.ArticleAudioApi
import nl.garnolin.mcdpg.amalia.audio.article.data.network.client.ArticleAudioHttpClientProvider
import nl.garnolin.mcdpg.amalia.audio.article.ui.embed.ArticleAudioEmbedPlayerManagerProvider
import nl.garnolin.mcdpg.amalia.audio.article.ui.embed.ArticleAudioEmbedViewModel
import nl.garnolin.mcdpg.amalia.audio.article.ui.embed.ArticleAudioEmbedViewModelProvider
import nl.garnolin.mcdpg.amalia.audio.article.ui.embed.tracking.AmaliaArticleAudioTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.dsl.module
import nl.garnolin.mcdpg.amalia.player.common.properties.McdpgTrackerProperties

private val amaliaModule =
    module {
        // As a single, the registry lookup runs once on first request and the result is cached. If
        // nothing is registered, checkNotNull throws IllegalStateException with the class in the
        // message. If the entry is another AmaliaModule type, the cast throws ClassCastException.
        single<AmaliaAudioArticleModule> {
            val registry: AmaliaModuleRegistry = get()
            val audioModule: AmaliaModule<*>? = registry.get(AmaliaAudioArticleModule::class)
            checkNotNull(audioModule) { "No module registered for ${AmaliaAudioArticleModule::class}" } as AmaliaAudioArticleModule
        }
        // Settings are read from the cached module object on every request rather than copied
        // once.
        factory<AmaliaAudioArticleSettings> { get<AmaliaAudioArticleModule>().settings }
    }

private val trackingModule =
    module {
        // Each injection gets a new provider built from McdpgTrackerProperties.DEFAULT.
        factory { AmaliaArticleAudioTrackingPropertiesProvider(McdpgTrackerProperties.DEFAULT) }
    }

private val networkModule =
    module {
        // One provider for the whole container. Its Json comes from the apiLenientJson qualifier,
        // so any unqualified Json binding is not used here.
        single {
            ArticleAudioHttpClientProvider(
                get<AmaliaKtorClientFactory>(),
                get<Json>(AmaliaKoinQualifierNetwork.apiLenientJson),
                get<MyChannelsBrandHeaderInterceptor>(),
                get<EnvironmentProvider>(),
                get<AmaliaSdkSettings>(),
            )
        }

        factory {
            // Every ArticleAudioApi shares one ArticleAudioHttpClientProvider, because the
            // provider is a single.
            ArticleAudioApi(get<ArticleAudioHttpClientProvider>().httpClient)
        }
    }

private val repositoryModule =
    module {
        factory {
            ArticleAudioMapper()
        }

        // Each repository gets a new API and a new mapper, though every API reuses the same HTTP
        // client.
        factory {
            ArticleAudioRepository(
                get<ArticleAudioApi>(),
                get<ArticleAudioMapper>(),
            )
        }
    }

private val viewModelModule =
    module {
        // A new player-manager provider per request, each wrapping the PlayerManagerPool binding.
        factory {
            ArticleAudioEmbedPlayerManagerProvider(
                get<PlayerManagerPool>(),
            )
        }

        factory {
            ArticleAudioEmbedViewModelProvider()
        }

        // Parameters are destructured by position, so callers must pass id, type and
        // playableLocation in that order. Swapping two strings at the call site silently swaps
        // their meaning.
        factory { (id: String, type: String, playableLocation: String) ->
            val repository = get<ArticleAudioRepository>()
            val trackingPropertiesProvider = get<AmaliaArticleAudioTrackingPropertiesProvider>()
            // The qualifier selects the main-thread dispatcher instead of any other bound
            // CoroutineDispatcher.
            val dispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
            ArticleAudioEmbedViewModel(
                id,
                type,
                playableLocation,
                get<ArticleAudioEmbedPlayerManagerProvider>(),
                repository,
                trackingPropertiesProvider,
                get<PlayerHistoryRepository>(),
                dispatcher,
            )
        }
    }

/**
 * Load these together. The view model factory needs bindings from the tracking, network and
 * repository groups. Outside bindings such as PlayerManagerPool, AmaliaKtorClientFactory and
 * PlayerHistoryRepository must come from other loaded modules.
 */
val audioArticleModules =
    listOf(
        amaliaModule,
        trackingModule,
        networkModule,
        repositoryModule,
        viewModelModule,
    )
