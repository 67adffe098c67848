package nl.garnolin.mcdpg.amalia.common.view

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.common.view.di.commonViewModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * Use [AmaliaCommonViewSettings.Builder] to supply your settings using
 * the provided settingsBuilder lambda in the constructor.
 *
 * @param settingsBuilder to configure settings
 */
public class AmaliaCommonViewModule(
    settingsBuilder: AmaliaCommonViewSettings.Builder.() -> Unit
) : AmaliaModule<AmaliaCommonViewSettings>(
    AmaliaCommonViewSettings.Builder().apply(settingsBuilder).build()
) {

    /**
     * Returns the modules that must be present for this module.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()

    /**
     * Nothing in this module needs a context; all setup goes through the Koin modules.
     */
    override fun install(context: Context) {
        // No install components that require a context to be set
    }

    override fun onRegistered() {
    }

    /**
     * These definitions resolve this instance back from the registry, so it must be registered
     * there before they are requested.
     */
    override fun provideKoinModules(): List<Module> = commonViewModules
}
