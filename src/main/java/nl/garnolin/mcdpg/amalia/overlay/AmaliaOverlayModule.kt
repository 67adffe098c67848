/*
 * Module whose settings come from applying the caller's lambda to a fresh AmaliaOverlaySettings;
 * it contributes overlayModules to Koin and does no work on install or registration.
 */
package nl.garnolin.mcdpg.amalia.overlay

import android.content.Context
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.overlay.di.overlayModules
import org.koin.core.module.Module
import kotlin.reflect.KClass

class AmaliaOverlayModule(propertiesBuilder: (AmaliaOverlaySettings.() -> Unit)) :
    AmaliaModule<AmaliaOverlaySettings>(AmaliaOverlaySettings().apply(propertiesBuilder)) {

    override fun provideKoinModules(): List<Module> = overlayModules

    override fun install(context: Context) {}

    override fun onRegistered() {}

    /**
     * An empty set means this module names no other module it needs.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()
}
