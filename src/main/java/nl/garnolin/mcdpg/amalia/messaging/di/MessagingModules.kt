/*
 * Exposes the registered AmaliaMessagingModule, its settings and its message handler as Koin
 * singletons, so other code can inject them without holding the module.
 */
package nl.garnolin.mcdpg.amalia.messaging.di

import nl.garnolin.mcdpg.amalia.messaging.AmaliaMessagingModule
import nl.garnolin.mcdpg.amalia.messaging.AmaliaMessagingSettings
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaMessagingModule> {
        // Resolved lazily on first injection. If the module was never registered, error() throws
        // here, and so does any injection of the settings or handler singletons, which depend on
        // it.
        get<AmaliaModuleRegistry>().get(AmaliaMessagingModule::class)
            ?: error("No module registered for ${AmaliaMessagingModule::class}")
    }
    single<AmaliaMessagingSettings> { get<AmaliaMessagingModule>().settings }
    single<MCDPGPlatformMessageHandler> { get<AmaliaMessagingModule>().messageHandler }
}

val messagingModules: List<Module> = listOf(
    amaliaModule,
)
