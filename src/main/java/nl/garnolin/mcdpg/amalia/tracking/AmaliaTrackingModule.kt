/*
 * Amalia module that builds tracking settings from a caller lambda and contributes the tracking
 * Koin modules; its install and registration hooks do nothing, and it requires no other modules.
 */
package nl.garnolin.mcdpg.amalia.tracking

import android.content.Context
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.tracking.di.trackingModules
import org.koin.core.module.Module

/**
 * The lambda configures a fresh Builder once, at construction, before build().
 */
class AmaliaTrackingModule(settingsBuilder: (AmaliaTrackingSettings.Builder) -> Unit) :
    AmaliaModule<AmaliaTrackingSettings>(settings = AmaliaTrackingSettings.Builder().apply(settingsBuilder).build()) {

    override fun install(context: Context) {
        // do nothing
    }

    override fun onRegistered() {
        // do nothing
    }

    override fun provideKoinModules(): List<Module> = trackingModules

    override fun requiredDependencies() = emptySet<kotlin.reflect.KClass<out AmaliaModule<*>>>()
}
