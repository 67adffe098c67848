package nl.garnolin.mcdpg.amalia.monitoring

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics
import nl.garnolin.mcdpg.amalia.monitoring.di.monitoringModules
import org.koin.core.module.Module

/**
 * Public monitoring module
 *
 * To add this module in your Amalia SDK, add this code snippet to the amaliaModules call:
 * ```
 * AmaliaMonitoringModule(
 *      crashlytics = { FirebaseCrashlytics.getInstance() }
 * ) {
 *      customOptions()
 * }
 * ```
 *
 * @param crashlytics () -> [FirebaseCrashlytics] provide an instance of [FirebaseCrashlytics] to the module
 */
public class AmaliaMonitoringModule(
    public val crashlytics: () -> FirebaseCrashlytics,
    settingsBuilder: AmaliaMonitoringSettings.Builder.() -> Unit
) : AmaliaModule<AmaliaMonitoringSettings>(AmaliaMonitoringSettings.Builder().apply(settingsBuilder).build()) {

    /**
     * Declares the set of modules that must be registered alongside this one.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> {
        return emptySet()
    }

    /**
     * Supplies the Koin bindings that onInstallationCompleted resolves, including
     * AmaliaCrashlytics.
     */
    override fun provideKoinModules(): List<Module> {
        return monitoringModules
    }

    override fun onRegistered() {
    }

    override fun install(context: Context) {
    }

    /**
     * Runs after installation, so Koin must already be started; requireKoin fails with the given
     * message otherwise. Writes a default value for every registered custom key.
     */
    override fun onInstallationCompleted() {
        AmaliaKoinContext.getInstance()
            .requireKoin("Inject koin instances")
            .get<AmaliaCrashlytics>()
            .setup()
    }
}
