/*
 * Sets up the car UI module: the constructor runs the caller's settings block on a fresh builder,
 * no other modules are required, and carModules supplies the Koin definitions. The install and
 * registration hooks do nothing, so all wiring waits until installation completes.
 */
package nl.garnolin.mcdpg.amalia.car.ui

import android.content.Context
import dependencies.ModuleDependencies
import nl.garnolin.mcdpg.amalia.car.ui.browser.CarMediaLibraryCallback
import nl.garnolin.mcdpg.amalia.car.ui.di.carModules
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.library.AmaliaLibraryCallbackForwarder
import org.koin.core.module.Module
import kotlin.reflect.KClass

class AmaliaCarUiModule(settingsBuilder: AmaliaCarUiSettings.Builder.() -> Unit) :
        AmaliaModule<AmaliaCarUiSettings>(AmaliaCarUiSettings.Builder().apply(settingsBuilder).build()) {

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.none()

    override fun provideKoinModules(): List<Module> = carModules

    override fun install(context: Context) {}

    override fun onRegistered() {}

    override fun onInstallationCompleted() {
        val forwarder: AmaliaLibraryCallbackForwarder =
            AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
        // Both objects are resolved from Koin only in this hook, after installation has completed,
        // and the car callback then becomes the forwarder's delegate.
        forwarder.setCallbackDelegate(
            AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<CarMediaLibraryCallback>()
        )
    }

}
