package nl.garnolin.mcdpg.amalia.auth.content

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.auth.content.di.authContentModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * An implementation of [AmaliaModule] which enables authentication functionality for content
 *
 * In order to integrate this module, the module requires a builder for the [AmaliaAuthContentSettings].
 */
public class AmaliaAuthContentModule(
  settingsBuilder: AmaliaAuthContentSettings.Builder.() -> Unit
) : AmaliaModule<AmaliaAuthContentSettings>(AmaliaAuthContentSettings.Builder().apply(settingsBuilder).build()) {

  /**
   * No install or registration work here; the module's behaviour is provided entirely through the
   * Koin modules below.
   */
  override fun install(context: Context) {
  }

  override fun onRegistered() {
  }

  override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> =
    emptySet()

  /**
   * Returns the same shared list, so every call supplies the same Module instances.
   */
  override fun provideKoinModules(): List<Module> =
    authContentModules
}
