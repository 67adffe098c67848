/*
 * Wires the legacy player engine into Koin: networking and the repository, the player manager
 * pool, ad settings, ExoPlayer pieces, monitoring, media source preparers, source resolvers and
 * remote calls. Definitions made with single are built once per Koin container and then shared,
 * while factory definitions build a new object on every lookup. The player manager preparer and
 * the state-machine-bound calls need a parameter passed in at lookup time. Engine settings come
 * from the engine module held in AmaliaModuleRegistry, so that module must be registered before
 * anything asks for the settings.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.monitoring.impl.LogMonitor
import nl.garnolin.mcdpg.amalia.player.common.playbackpermission.AmaliaPlaybackbackPermissionStateHolder
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.settings.AdSettingsCache
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.settings.AdSettingsRepository
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.settings.AdSettingsStateHolder
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.client.RetrofitFactory
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.monitoring.MonitorReducerFactory
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.monitoring.StateMachineTrackingFactory
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.MediaSessionRequester
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerPoolLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo.ExoPlayerProvider
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentMetadata
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import android.content.Context
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo.preparer.RadioMediaSourcePreparer
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.preparer.SourceResolverLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.preparer.SourceResolverLegacyPlayerManager
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.legacy.engine.AmaliaPlayerLegacyEngineModule
import nl.garnolin.mcdpg.amalia.player.legacy.engine.AmaliaPlayerLegacyEngineSettings
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.MyChannelsPodcastResolver
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.MyChannelsVideoResolver
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.OmnyStudioClipResolver
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.OmnyStudioPlaylistCall
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.TargetGameAdCall
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.TargetVideoAdCall
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state.StateMachine

internal val coreModule = module {
    singleOf(::RetrofitFactory)
    single(definition = AmaliaRepositoryDefinition)

    // The pool, the permission state holder and the session requester are shared singletons,
    // whereas the player manager definition below is a factory, so every lookup yields a new
    // manager.
    singleOf(::PlayerManagerPoolLegacy)
    singleOf(::AmaliaPlaybackbackPermissionStateHolder)
    singleOf(::MediaSessionRequester)
    factory(definition = PlayerManagerFactoryDefinition)

    factoryOf(::AdSettingsCache)
    factory(definition = AdSettingsRepositoryDefinition)

    // Starts from the default ad settings; the unnamed second argument is resolved by its
    // parameter type, and the two dispatchers are picked by their named qualifiers.
    single<AdSettingsStateHolder> {

        AdSettingsStateHolder(
            AdSettingsStateHolder.defaultAdSettings,
            get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
        )
    }

    // The explicit type arguments select the DefaultTrackSelector constructor that takes only a
    // Context, since the bare constructor reference alone would be ambiguous across its overloads.
    factoryOf<DefaultTrackSelector, Context>(::DefaultTrackSelector)
    factoryOf(::ExoPlayerProvider)
}

internal val factoriesModule = module {
    factory { ContentMetadata.Factory(get()) }
}

internal val monitoringModule = module {
    // Every Monitor lookup gets a fresh LogMonitor, and that is what MonitorReducerFactory below
    // receives.
    factory<Monitor> { LogMonitor() }
    // The binding is registered under whatever type create() returns; because this is a factory,
    // each lookup builds a new MonitorReducerFactory and calls create() again.
    factory {
        MonitorReducerFactory(
            monitor = get(),
            sdkSettings = get()
        ).create()
    }

    // All five constructor arguments are resolved by type from the container on every lookup, with
    // no qualifiers.
    factory {
        StateMachineTrackingFactory(
            sdkSettings = get(),
            monitorReducer = get(),
            dispatcher = get(),
            trackingSceneProvider = get(),
            amaliaDelayedLoopableTaskFactory = get()
        )
    }
}

internal val preparersModule = module {
	// The player manager is passed in as the first parameter when the preparer is requested
	factory { (playerManagerLegacy: PlayerManagerLegacy) ->
		RadioMediaSourcePreparer(
			playerManagerLegacy,
			get(),
			get(),
		)
	}
}

internal val resolversModule = module {
	// Each lookup builds a new resolver from three dependencies resolved by type.
	factory {
		SourceResolverLegacy(
			get(),
			get(),
			get(),
		)
	}

	factory {
		// The factory takes no container dependencies and is rebuilt on each lookup.
		SourceResolverLegacyPlayerManager.Factory()
	}
}

private val amaliaModule =
    module {
        // Being a single, the registry lookup and cast run once, and every later lookup reuses the
        // cached module.
        single<AmaliaPlayerLegacyEngineModule> {
            // The engine module itself is looked up in the shared module registry
            val module =
                get<AmaliaModuleRegistry>().get(AmaliaPlayerLegacyEngineModule::class)
                    ?: error("No module registered for ${AmaliaPlayerLegacyEngineModule::class}")
            // The registry returns a value that must be cast; if something of another type is
            // registered under this class, the cast throws ClassCastException, and if nothing is
            // registered, error() throws first.
            module as AmaliaPlayerLegacyEngineModule
        }
        // The settings property is read again on each lookup, but always from the same cached
        // engine module instance.
        factory<AmaliaPlayerLegacyEngineSettings> { get<AmaliaPlayerLegacyEngineModule>().settings }
    }

/**
 * The three resolvers take one dependency by type plus the main and io dispatchers. The three
 * calls also need the StateMachine passed as a lookup parameter, and resolving them without it
 * fails.
 */
private val callModule =
    module {
        factory {
            MyChannelsPodcastResolver(
                get(),
                get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
                get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            )
        }
        factory {
            MyChannelsVideoResolver(
                get(),
                get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
                get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            )
        }
        factory {
            OmnyStudioClipResolver(
                get(),
                get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
                get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            )
        }
        factory { (stateMachine: StateMachine) ->
            OmnyStudioPlaylistCall(
                stateMachine,
                get(),
                get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
                get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            )
        }
        factory { (stateMachine: StateMachine) ->
            TargetGameAdCall(
                stateMachine,
                get(),
                get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
                get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            )
        }
        factory { (stateMachine: StateMachine) ->
            TargetVideoAdCall(
                stateMachine,
                get(),
                get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
                get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            )
        }
    }

/**
 * This public list is the only way the private amaliaModule and callModule get loaded, so loading
 * it registers every definition in this file.
 */
val playerLegacyEngineModules =
    listOf(
        amaliaModule,
        monitoringModule,
        coreModule,
        callModule,
        factoriesModule,
        preparersModule,
        resolversModule,
    )
