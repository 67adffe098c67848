package nl.garnolin.mcdpg.amalia.sdk

import android.content.Context
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInstallationException
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleInstaller
import org.koin.core.logger.EmptyLogger
import org.koin.core.logger.Logger
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Singleton object to install Amalia SDK.
 *
 */
public object AmaliaSdk {

    private var isInstalled = false

    internal val moduleRegistry: AmaliaModuleRegistry = AmaliaModuleRegistry()
    private val moduleInstaller: AmaliaModuleInstaller = AmaliaModuleInstaller(moduleRegistry)
    private val amaliaKoin = AmaliaKoinContext.getInstance()

    /**
     * Both definitions hand out the same instances that were passed in or held here.
     */
    private fun getKoinModules(settings: AmaliaSdkSettings) = listOf(
        module {
            factory { settings }
        },
        module {
            single { moduleRegistry }
        },
    )

    /**
     * Installs Amalia module.
     *
     * @param context the android application context
     * @param settings the [AmaliaSdkSettings]
     * @param modules List of modules which need to be activated. Must implement the [AmaliaModule] interface
     * @param strict Boolean which determines if the strict [AmaliaModuleRegistry] mode needs to be on
     * @param koinLogger Koin logger interface
     * @param extraKoinModules List of additional koin modules which should be added
     * @throws AmaliaInstallationException thrown if the [AmaliaSdk] has been installed already
     */
    public fun install(
        context: Context,
        settings: AmaliaSdkSettings,
        modules: List<AmaliaModule<*>>,
        strict: Boolean = false,
        koinLogger: Logger = EmptyLogger(),
        extraKoinModules: List<Module> = emptyList(),
    ) {
        // Installation is one-shot: any second call throws, whatever settings or modules it
        // passes.
        if (isInstalled) {
            throw AmaliaInstallationException(
                message = "AmaliaSdk has already been installed! It cannot be installed again.",
            )
        }
        // The flag is set before any setup runs, so a call that throws during setup below still
        // counts as installed and cannot be repeated.
        isInstalled = true

        val koinModules = this.getKoinModules(settings = settings)
        // Only the application context is passed on, so the singleton never keeps an Activity
        // context alive.
        val applicationContext = context.applicationContext

        // The SDK's own definitions for settings and the registry are loaded before the modules
        // are installed.
        amaliaKoin.start(context = applicationContext, logger = koinLogger)
        amaliaKoin.load(modules = koinModules)

        moduleInstaller.install(
            context = applicationContext,
            modules = modules,
            containsRn = strict,
            amaliaKoin = amaliaKoin,
            extraKoinModules = extraKoinModules,
        )
    }

    /**
     * Returns true if the SDK is installed, and false if it isn't
     */
    public fun isInstalled(): Boolean {
        return this.isInstalled
    }
}
