/*
 * Declares Koin singletons for both client API facades, with Koin resolving their constructor
 * arguments through get(), and exports them as the list that AmaliaClientApiModule provides.
 */
package nl.garnolin.mcdpg.amalia.client.api.di

import nl.garnolin.mcdpg.amalia.client.api.MCDPGAmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.client.api.MCDPGAmaliaPlayerManagerPool
import org.koin.core.module.Module
import org.koin.dsl.module

private val clientModule: Module = module {
    single {
        MCDPGAmaliaDeviceIdProvider(
            deviceIdProvider = get()
        )
    }
    single {
        MCDPGAmaliaPlayerManagerPool(get())
    }
}

public val clientApiModules: List<Module> = listOf(clientModule)
