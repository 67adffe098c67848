package nl.garnolin.mcdpg.amalia.common.view.di

import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.dsl.module

/**
 * The top module declaration for the [AmaliaCommonViewModule] that creates definitions for the
 * module and its settings
 *
 * Requires the [AmaliaModuleRegistry] at the root context
 */
private val amaliaModule = module(createdAtStart = false) {

    // Registered module instance and its settings
    single { get<AmaliaModuleRegistry>().get(AmaliaCommonViewModule::class) ?: throw IllegalStateException("No module registered for ${AmaliaCommonViewModule::class}") }
    // A factory, so each request reads the settings from the single registered module instance.
    factory { get<AmaliaCommonViewModule>().settings }
}

val commonViewModules = listOf(amaliaModule)
