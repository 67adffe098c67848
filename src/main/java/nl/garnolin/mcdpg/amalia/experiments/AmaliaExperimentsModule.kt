/*
 * Turns the experiments feature into an Amalia module: the constructor applies the caller's lambda
 * to a fresh settings builder and passes the built settings to the base class, while Koin receives
 * experimentModules.
 */
package nl.garnolin.mcdpg.amalia.experiments

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.experiments.di.experimentModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

class AmaliaExperimentsModule(settingsBuilder: AmaliaExperimentsSettings.Builder.() -> Unit) :
    AmaliaModule<AmaliaExperimentsSettings>(AmaliaExperimentsSettings.Builder().apply(settingsBuilder).build()) {
    override fun provideKoinModules(): List<Module> {
        return experimentModules
    }

    /**
     * Declares no other Amalia modules as dependencies.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> {
        return emptySet()
    }

    /**
     * Registration and installation do no extra work here.
     */
    override fun onRegistered() {
    }

    override fun install(context: Context) {
    }
}
