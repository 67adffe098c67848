/*
 * Builds this module's settings from the caller's lambda and hands the platform's Koin modules to
 * the module system, with no required modules and no work at registration or install time.
 */
package nl.garnolin.mcdpg.amalia.util.platform

import android.content.Context
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.platform.di.utilPlatformModules
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * The lambda runs once, on a fresh Builder, before the built settings reach the superclass.
 */
internal class AmaliaUtilPlatformModule(settingsBuilder: (AmaliaUtilPlatformSettings.Builder.() -> Unit)) :
    AmaliaModule<AmaliaUtilPlatformSettings>(
        AmaliaUtilPlatformSettings.Builder().apply { settingsBuilder() }.build()
    ) {

    override fun provideKoinModules(): List<Module> = utilPlatformModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()

    override fun onRegistered() {
        // not needed for this module
    }

    override fun install(context: Context) {
        // not needed for this module
    }
}
