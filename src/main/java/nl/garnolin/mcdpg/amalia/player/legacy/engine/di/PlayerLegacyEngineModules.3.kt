package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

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
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.dsl.module

private val amaliaModule =
    module {
        // Resolved once and cached; a missing registration fails only on first injection, not at
        // module load.
        single<AmaliaPlayerLegacyEngineModule> {
            // The engine module itself is looked up in the shared module registry
            val module =
                get<AmaliaModuleRegistry>().get(AmaliaPlayerLegacyEngineModule::class)
                    ?: error("No module registered for ${AmaliaPlayerLegacyEngineModule::class}")
            // The cast throws ClassCastException if the registry holds a different type under this
            // key, so registration must use the matching instance.
            module as AmaliaPlayerLegacyEngineModule
        }
        // A factory, so the settings property is re-read from the cached module on every
        // injection.
        factory<AmaliaPlayerLegacyEngineSettings> { get<AmaliaPlayerLegacyEngineModule>().settings }
    }

private val coreModule =
    module {
    }

private val callModule =
    module {
        // A fresh resolver per injection; the qualifiers pick the main and IO dispatchers, whose
        // argument order must match the constructor.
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
        // Callers must supply the StateMachine via parametersOf; resolving this without parameters
        // fails. Each resolution yields a new call bound to that machine.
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

private val resolversModule =
    module {
    }

private val factoriesModule =
    module {
    }

private val preparersModule =
    module {
    }

private val monitoringModule =
    module {
    }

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
