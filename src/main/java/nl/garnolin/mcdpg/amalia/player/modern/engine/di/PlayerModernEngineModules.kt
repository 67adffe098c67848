/*
 * Declares the Koin bindings for the modern engine. The module instance comes from the module
 * registry, settings are read from that instance, and two API clients are built on qualified
 * network HTTP clients.
 */
package nl.garnolin.mcdpg.amalia.player.modern.engine.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.player.modern.engine.AmaliaPlayerModernEngineModule
import nl.garnolin.mcdpg.amalia.player.modern.engine.AmaliaPlayerModernEngineSettings
import nl.garnolin.mcdpg.amalia.player.modern.engine.mediaintent.resolver.omny.OmnyApi
import nl.garnolin.mcdpg.amalia.player.modern.engine.mediaintent.resolver.video.ProductionInfoApi
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule =
    module {
        single<AmaliaPlayerModernEngineModule> {
            // Resolution throws IllegalStateException if the registry has no engine module, so the
            // module must be registered before anything injects it or its settings.
            checkNotNull(get<AmaliaModuleRegistry>().get(AmaliaPlayerModernEngineModule::class)) {
                "No module registered for ${AmaliaPlayerModernEngineModule::class}"
            }
        }

        // As a factory, each request reads settings afresh from the singleton module.
        factory<AmaliaPlayerModernEngineSettings> {
            get<AmaliaPlayerModernEngineModule>().settings
        }
    }

private val apiModule =
    module {
        factory<ProductionInfoApi> {
            ProductionInfoApi(
                mcWorldHttpClient = get(AmaliaKoinQualifierNetwork.mcWorldHttpClient),
            )
        }
        // The second argument is resolved by type only, unlike the qualified HTTP client before
        // it.
        factory<OmnyApi> { OmnyApi(get(AmaliaKoinQualifierNetwork.omnyHttpClient), get()) }
    }

val playerModernEngineModules: List<Module> =
    listOf(
        amaliaModule,
        apiModule,
    )
