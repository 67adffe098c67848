/*
 * Gathers the assets feature's Koin definitions into the list that AmaliaAssetsModule returns.
 * Context, AmaliaModuleRegistry and AmaliaSdkSettings are not declared here, so other loaded
 * modules must supply them.
 */
package nl.garnolin.mcdpg.amalia.assets.di

import android.content.Context
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.assets.AmaliaFontRepository
import nl.garnolin.mcdpg.amalia.assets.AmaliaResourceProvider
import nl.garnolin.mcdpg.amalia.assets.AmaliaResources
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProviderFactory
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    // Resolution fails with an error if no AmaliaAssetsModule was registered, and so does any
    // request for its settings.
    single {
        (get<AmaliaModuleRegistry>().get(AmaliaAssetsModule::class)
            ?: error("No module registered for ${AmaliaAssetsModule::class}")) as AmaliaAssetsModule
    }
    factory { get<AmaliaAssetsModule>().settings }
}

private val assetModule = module {
    factory { AmaliaResources(get<Context>()) }
    // As a single, one repository and one font cache serve the whole Koin context, while
    // AmaliaResources is rebuilt per request.
    single { AmaliaFontRepository(get()) }
}

private val resourceHelperModule = module {
    factory { AmaliaResourceProvider(get<Context>()) }
}

private val stringProviderModule = module {
    factory { StringProviderFactory() }
    factory<StringProvider> { (get<StringProviderFactory>()).createFromSettings(get<AmaliaSdkSettings>()) }
}

// Aggregate into a single list
val assetsModules: List<Module> =
    listOf(amaliaModule, assetModule, stringProviderModule, resourceHelperModule)
