/*
 * Builds its settings once at construction by applying the caller's lambda to a new builder, then
 * hands them to the AmaliaModule base. It needs no other modules, contributes the
 * commonHostModules Koin definitions, and does nothing on registration or install.
 */
package nl.garnolin.mcdpg.amalia.common.activity

import android.content.Context
import nl.garnolin.mcdpg.amalia.common.activity.di.commonHostModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

@Suppress("unused")
class AmaliaCommonActivityModule(
    settingsBuilder: AmaliaCommonActivitySettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaCommonActivitySettings>(AmaliaCommonActivitySettings.Builder().apply(settingsBuilder).build()) {

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> {
        return emptySet()
    }

    /**
     * The shared list resolves this same instance back out of AmaliaModuleRegistry, so the module
     * must be registered before anything injects it.
     */
    override fun provideKoinModules(): List<Module> {
        return commonHostModules
    }

    override fun onRegistered() {
        // no op
    }

    override fun install(context: Context) {
        // no op
    }

}
