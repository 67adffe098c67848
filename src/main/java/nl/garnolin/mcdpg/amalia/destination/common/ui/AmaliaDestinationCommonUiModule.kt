package nl.garnolin.mcdpg.amalia.destination.common.ui

import android.content.Context
import nl.garnolin.mcdpg.amalia.destination.common.ui.di.commonDestinationUiModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import sets.ModuleClassSets
import kotlin.reflect.KClass

/**
 * The required module that provides the common foundation for Destination screens.
 *
 * This module handles the registration of Koin dependencies for the common destination UI components
 * and configures a [MCDPGDestinationSpacingProvider] for layout dimensions.
 *
 * @param settingsBuilder The DSL block used to configure the default [AmaliaDestinationCommonUiSettings].
 */
class AmaliaDestinationCommonUiModule(settingsBuilder: (AmaliaDestinationCommonUiSettings.Builder.() -> Unit)) :
    AmaliaModule<AmaliaDestinationCommonUiSettings>(
        AmaliaDestinationCommonUiSettings.Builder().apply(settingsBuilder).build(),
    ) {
    /**
     * Nothing is needed on registration. The settings were built from the DSL block when the
     * constructor ran, with builder defaults for anything the block left unset.
     */
    override fun onRegistered() {}

    /**
     * Installs the module; nothing needs to be set up here.
     *
     * @param context The Android application context.
     */
    override fun install(context: Context) {
        // Intentionally empty
    }

    /**
     * Returns the set of modules this module depends on.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleClassSets.create()

    /**
     * The dependency injection definitions for the common destination UI come from
     * commonDestinationUiModules.
     */
    override fun provideKoinModules(): List<Module> = commonDestinationUiModules
}
