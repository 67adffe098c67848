/*
 * Declares the Koin definitions for audio playback and exposes them as one list to load. The
 * playback module object is looked up once from the module registry and kept as a singleton. Its
 * settings feed the share-state mapper, which in turn feeds the player view model. Auth gating
 * takes the auth core module from the shared Amalia Koin instance rather than from this graph.
 * Most bindings are factories, so each injection builds a new object; only the playback module and
 * the UI interaction tracker are single.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackSettings
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AuthAudioContentMapper
import nl.garnolin.mcdpg.amalia.audio.playback.auth.GetAuthPodcastContentUsecase
import nl.garnolin.mcdpg.amalia.audio.playback.auth.PodcastAuthGateToastFactory
import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AmaliaPodcastPlayerTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AudioUiInteractionTracker
import nl.garnolin.mcdpg.amalia.audio.playback.ui.AmaliaAudioPlayerViewModel
import nl.garnolin.mcdpg.amalia.audio.playback.ui.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.audio.playback.ui.ShareInfoStateMapper
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.koin.AmaliaKoinModuleQualifiers
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.compat.activeplayer.AmaliaPlayerManagerSessionRepository
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import nl.garnolin.mcdpg.amalia.player.common.properties.McdpgTrackerProperties

private val amaliaModule: Module =
    module {
        single<AmaliaAudioPlaybackModule> {
            // The registry is keyed by class; if nothing is registered, resolution fails with an
            // error naming the class, so the playback module must be registered before anything
            // here is injected.
            val result = get<AmaliaModuleRegistry>().get(AmaliaAudioPlaybackModule::class)
                ?: error("No module registered for ${AmaliaAudioPlaybackModule::class}")
            // If the registered object is some other type, this cast throws instead of returning a
            // wrong module.
            result as AmaliaAudioPlaybackModule
        }

        factory<AmaliaAudioPlaybackSettings> {
            // As a factory, this reads the settings from the singleton module on every request, so
            // callers get whatever the module holds at that moment.
            get<AmaliaAudioPlaybackModule>().settings
        }
    }

private val trackingModule: Module =
    module {
        // Being single, every consumer, including the view model factory, shares this one tracker.
        single {
            AudioUiInteractionTracker(
                get<MCDPGTrackingDispatcher>(),
                get<AmaliaInteractionTrackingEventBuilderFactory>(),
            )
        }

        factory {
            // Each request builds a new factory that starts from the default tracker properties.
            AmaliaPodcastPlayerTrackingPropertiesProvider.Factory(McdpgTrackerProperties.DEFAULT)
        }
    }

private val intentFactoryModule: Module =
    module {
        factory {
            MCDPGAudioIntentFactory.create()
        }
    }

private val authModule: Module =
    module {
        factory {
            AuthAudioContentMapper.AuthRadioContentMapper()
        }
        factory {
            AuthAudioContentMapper.AuthPodcastContentMapper()
        }
        // The combined mapper receives new radio and podcast mapper instances from the two
        // factories above.
        factory {
            AuthAudioContentMapper(
                get<AuthAudioContentMapper.AuthRadioContentMapper>(),
                get<AuthAudioContentMapper.AuthPodcastContentMapper>(),
            )
        }
        // The use case gets its own podcast mapper instance, separate from the one inside the
        // combined mapper.
        factory {
            GetAuthPodcastContentUsecase(
                get<AuthAudioContentMapper.AuthPodcastContentMapper>(),
                get<AmaliaPodcastEpisodeRepository>(),
            )
        }
        factory {
            // androidContext() only works if the Android context was supplied when Koin was
            // started; otherwise this definition fails to resolve.
            PodcastAuthGateToastFactory(
                androidContext(),
                get<StringProvider>(),
            )
        }
        factory {
            // The auth core module is resolved from the shared Amalia Koin instance
            val authModule =
                AmaliaKoinContext.getInstance().requireKoin(
                    "Inject koin instances",
                ).get<AmaliaModule<*>>(
                    AmaliaKoinModuleQualifiers.getQualifier(
                        AmaliaAuthCoreModule::class,
                    ),
                ) as AmaliaAuthCoreModule
            // The cast above throws if the qualifier resolves to a module other than the auth core
            // module; the gate then uses that module's auth provider.
            AudioAuthGateStarter(
                authModule.authProvider,
                get<AuthAudioContentMapper>(),
                get<Monitor>(),
            )
        }
    }

private val viewModelModule: Module =
    module {
        factory {
            val stringProvider = get<StringProvider>()
            val shareInfoStateMapper = get<ShareInfoStateMapper>()
            val audioTracker = get<AudioUiInteractionTracker>()
            val historyRepository = get<PlayerHistoryRepository>()
            val podcastSessionRepository = get<AmaliaPlayerManagerSessionRepository>()
            val settings = get<AmaliaSdkSettings>()
            // The qualifier selects the dispatcher bound under the main dispatcher name; an
            // unqualified lookup would not match that binding.
            val dispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
            // Arguments are passed in the constructor's order, which differs from the order they
            // were resolved, with the dispatcher third.
            AmaliaAudioPlayerViewModel(
                stringProvider,
                shareInfoStateMapper,
                dispatcher,
                audioTracker,
                historyRepository,
                podcastSessionRepository,
                settings,
            )
        }
    }

private val stateModule: Module =
    module {
        factory {
            // Each mapper is built with the feature set from the playback settings as they are
            // when it is resolved.
            ShareInfoStateMapper(
                get<AmaliaAudioPlaybackSettings>().features,
                get<Monitor>(),
            )
        }
    }

/**
 * Definitions resolve each other only when an instance is requested, so an entry may depend on one
 * declared in a later module of this list.
 */
val audioPlaybackModules: List<Module> =
    listOf(
        amaliaModule,
        trackingModule,
        intentFactoryModule,
        authModule,
        viewModelModule,
        stateModule,
    )
