/*
 * Registers the legacy player engine as an AmaliaModule. Settings come from the caller's builder
 * lambda. The module declares the default dependencies and supplies playerLegacyEngineModules to
 * Koin. During install it refuses to run when ConsentStringProvider is older than the minimum
 * version code. Once installation completes, it initialises AdSettingsStateHolder through a Koin
 * lookup, so that holder must be resolvable from the loaded modules by then.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine

import android.content.Context
import consent.ConsentStringProvider
import dependency.DependencyDefaults
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaDependencyException
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.settings.AdSettingsStateHolder
import nl.garnolin.mcdpg.amalia.player.legacy.engine.di.playerLegacyEngineModules
import org.koin.core.component.get
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * The lambda is applied to a fresh Builder, and build() runs before the superclass receives the
 * settings.
 */
class AmaliaPlayerLegacyEngineModule(settingsBuilder: AmaliaPlayerLegacyEngineSettings.Builder.() -> Unit) :
    AmaliaModule<AmaliaPlayerLegacyEngineSettings>(
        AmaliaPlayerLegacyEngineSettings.Builder().apply(settingsBuilder).build()
    ),
    AmaliaKoinComponent {

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> {
        return DependencyDefaults.defaultDependencies()
    }

    override fun onRegistered() {}

    override fun install(context: Context) {
        // The integer version code is compared, not a version string. For example, 189 throws and
        // 190 passes.
        if (ConsentStringProvider.version() < MIN_CONSENT_PROVIDER_VERSION_CODE) {
            throw AmaliaDependencyException("ConsentStringProvider must be 1.9.0+ ($MIN_CONSENT_PROVIDER_VERSION_CODE+), current version is: ${ConsentStringProvider.version()}")
        }
    }

    override fun onInstallationCompleted() {
        get<AdSettingsStateHolder>().init()
    }

    override fun provideKoinModules(): List<Module> {
        return playerLegacyEngineModules
    }

    companion object {
        /**
         * The exception message pairs this code with version 1.9.0.
         */
        private const val MIN_CONSENT_PROVIDER_VERSION_CODE = 190
    }
}
