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
import c5.m_2
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

internal val coreModule = module {
    singleOf(::RetrofitFactory)
    singleOf(::AmaliaRepository)

    // singleOf gives one shared instance for the whole Koin context, while factoryOf builds a new
    // one on every get().
    singleOf(::PlayerManagerPoolLegacy)
    singleOf(::AmaliaPlaybackbackPermissionStateHolder)
    singleOf(::MediaSessionRequester)
    factoryOf(PlayerManagerLegacy::Factory)

    factoryOf(::AdSettingsCache)
    factoryOf(::AdSettingsRepository)

    // Declared as a single with an explicit lambda because both dispatchers share a type and must
    // be told apart by qualifier, which factoryOf cannot do.
    single<AdSettingsStateHolder> {

        AdSettingsStateHolder(
            AdSettingsStateHolder.defaultAdSettings,
            get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
        )
    }

    factoryOf(::m_2)
    factoryOf(::ExoPlayerProvider)
}

internal val factoriesModule = module {
    factory { ContentMetadata.Factory(get()) }
}

internal val monitoringModule = module {
    // Bound to the Monitor interface, so consumers asking for Monitor get a new LogMonitor on
    // every resolution.
    factory<Monitor> { LogMonitor() }
    // The registered type is whatever create() returns, so each injection builds a fresh reducer.
    factory {
        MonitorReducerFactory(
            monitor = get(),
            sdkSettings = get()
        ).create()
    }

    factory {
        StateMachineTrackingFactory(
            sdkSettings = get(),
            monitorReducer = get(),
            dispatcher = get(),
            sceneProvider = get(),
            loopableTask = get()
        )
    }
}
