/*
 * Defines Koin lookups that expose the registered AmaliaAuthContentModule and its settings.
 */
package nl.garnolin.mcdpg.amalia.auth.content.di

import nl.garnolin.mcdpg.amalia.auth.content.AmaliaAuthContentModule
import nl.garnolin.mcdpg.amalia.auth.content.AmaliaAuthContentSettings
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module(createdAtStart = false) {
  single<AmaliaAuthContentModule> {
    val registry: AmaliaModuleRegistry = get()

    // Resolved on first request and throws if the registry holds no such module.
    registry[AmaliaAuthContentModule::class]
      ?: error("No module registered for ${AmaliaAuthContentModule::class}")
  }

  // Each request returns the settings of that single registered instance.
  factory<AmaliaAuthContentSettings> {
    val module = get<AmaliaAuthContentModule>()
    module.settings
  }
}

internal val authContentModules = listOf(amaliaModule)
