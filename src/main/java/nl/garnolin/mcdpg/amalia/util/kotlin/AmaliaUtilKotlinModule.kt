package nl.garnolin.mcdpg.amalia.util.kotlin

import android.content.Context
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.kotlin.di.utilKotlinModules
import kotlin.reflect.KClass
import org.koin.core.module.Module

/**
 * The Amalia util kotlin module. This module contains all the utility related interfaces and classes.
 * @param settingsBuilder A lambda which is used to configure the AmaliaUtilKotlinSettings.
 */
class AmaliaUtilKotlinModule(settingsBuilder: AmaliaUtilKotlinSettings.Builder.() -> Unit) :
    AmaliaModule<AmaliaUtilKotlinSettings>(AmaliaUtilKotlinSettings.Builder().apply(settingsBuilder).build()) {

    /**
     * Supplies this module's Koin definitions.
     */
    override fun provideKoinModules(): List<Module> {
        return utilKotlinModules
    }

    /**
     * The modules that must also be registered come from ModuleDependencies.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> {
        return emptySet()
    }

    /**
     * This module needs no setup at install time.
     */
    override fun install(context: Context) {
    }

    override fun onRegistered() {
    }
}
