/*
 * Registers the player compat layer with Koin as six modules collected into playerCompatModules.
 * The compat module is fetched once from the AmaliaModuleRegistry, and its settings are exposed
 * for injection. PlayerManager.Factory, PlayerManagerPool, SourceResolver and the session
 * repository wrap legacy implementations resolved from the container, so those legacy types must
 * be registered by other modules loaded with this list.
 */
package nl.garnolin.mcdpg.amalia.player.compat.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.compat.AmaliaPlayerCompatModule
import nl.garnolin.mcdpg.amalia.player.compat.activeplayer.AmaliaPlayerManagerSessionRepository
import nl.garnolin.mcdpg.amalia.player.compat.mapper.MediaMapper
import nl.garnolin.mcdpg.amalia.player.compat.mapper.PlayerManagerMapper
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.PlayerManagerDelegateLegacy
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPoolDelegateLegacy
import nl.garnolin.mcdpg.amalia.player.compat.sourceresolver.SourceResolver
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.preparer.SourceResolverLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.AmaliaPlayerManagerSessionRepositoryLegacy
import org.koin.dsl.module

private val amaliaModule = module {
    single {
        val registry = get<AmaliaModuleRegistry>()
        // A missing registry entry makes the first resolution fail with an IllegalStateException
        // from error().
        val module: AmaliaModule<*> = registry.get(AmaliaPlayerCompatModule::class)
            ?: error("No module registered for ${AmaliaPlayerCompatModule::class}")
        // The unchecked cast throws a ClassCastException if the registry holds another module type
        // under this key.
        module as AmaliaPlayerCompatModule
    }
    // Because this is a factory, settings are read again from the single compat module at each
    // injection.
    factory { get<AmaliaPlayerCompatModule>().settings }
}

private val playerModule = module {
    factory { PlayerManagerDelegateLegacy.Factory(playerManagerLegacyFactory = get()) }
    factory { PlayerManager.Factory(playerManagerDelegateLegacyFactory = get()) }
}

private val playerPoolModule = module {
    // These are singletons, so every consumer shares one pool and one legacy delegate.
    single { PlayerManagerPoolDelegateLegacy(pool = get(), mapper = get()) }
    single { PlayerManagerPool(playerManagerPoolDelegateLegacy = get()) }
}

private val sourceResolverModule = module {
    factory { SourceResolver(sourceResolverLegacy = get<SourceResolverLegacy>()) }
}

private val mapperModule = module {
    // Each caller gets a new mapper, but the singleton repository keeps the one it received when
    // created.
    factory { PlayerManagerMapper() }
    factory { MediaMapper() }
}

private val repositoryModule = module {
    single {
        AmaliaPlayerManagerSessionRepository(
            legacyRepository = get<AmaliaPlayerManagerSessionRepositoryLegacy>(),
            playerManagerMapper = get<PlayerManagerMapper>(),
        )
    }
}

// Declared after the modules so that they are initialized before the list is built.
val playerCompatModules = listOf(
    amaliaModule,
    playerModule,
    playerPoolModule,
    sourceResolverModule,
    mapperModule,
    repositoryModule,
)
