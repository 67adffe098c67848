/*
 * Koin definitions that look up the registered AmaliaCommonActivityModule in AmaliaModuleRegistry
 * and expose its settings for injection.
 */
package nl.garnolin.mcdpg.amalia.common.activity.di

import nl.garnolin.mcdpg.amalia.common.activity.AmaliaCommonActivityModule
import nl.garnolin.mcdpg.amalia.common.activity.AmaliaCommonActivitySettings
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.dsl.module

private val amaliaModule = module {
    // Resolved once per container; injection fails with an error if the module was not registered.
    single { (get<AmaliaModuleRegistry>().get(AmaliaCommonActivityModule::class) ?: error("No module registered for ${AmaliaCommonActivityModule::class}")) as AmaliaCommonActivityModule }
    // A factory, but every call reads settings from the one single module instance.
    factory<AmaliaCommonActivitySettings> { get<AmaliaCommonActivityModule>().settings }
}

val commonHostModules = listOf(amaliaModule)
