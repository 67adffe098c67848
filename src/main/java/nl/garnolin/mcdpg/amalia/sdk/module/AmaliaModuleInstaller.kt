package nl.garnolin.mcdpg.amalia.sdk.module

import android.content.Context
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInstallationException
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.koin.AmaliaKoinModuleQualifiers
import org.koin.core.module.Module
import org.koin.dsl.module
import kotlin.reflect.KClass

/**
 * Responsible for installing [AmaliaModule] instances.
 *
 * This includes registering the [AmaliaModule] instances with Koin and verifying that all required
 * dependencies for the installed [AmaliaModule] instances are present.
 */
internal class AmaliaModuleInstaller(
    private val moduleRegistry: AmaliaModuleRegistry,
) {

    /**
     * Installs the provided [AmaliaModule] and registers it with the module registry.
     *
     * @param context The Android Context to pass to the AmaliaModule's `install` method.
     * @param module The instantiated AmaliaModule to install.
     * @param containsRn Indication if the installed module was installed by the RN layer or native code.
     */
    private fun installModule(context: Context, module: AmaliaModule<*>, containsRn: Boolean) {
        // Each module's install runs before it is registered, so its own lookup in the registry is
        // still empty during install.
        module.install(context)

        // Modules installed from the RN layer use registerOnce; modules installed from native code
        // use registerReplace.
        if (containsRn) {
            moduleRegistry.registerOnce(module)
        } else if (!containsRn) {
            moduleRegistry.registerReplace(module)
        }
    }

    /**
     * Verifies the installed [AmaliaModule] instances are not missing any dependencies.
     *
     * This is done by inspecting [AmaliaModule.requiredDependencies] of all installed modules and
     * checking if the required dependencies are registered in the module registry.
     *
     * @throws [AmaliaInstallationException] When an installed module has a missing requirement.
     */
    private fun verifyModulesDependencies(modules: List<AmaliaModule<*>>) {
        // we want to collect ALL missing modules instead of 'failing fast'
        // so that we can provide the developer with an exception message that describes all missing modules
        val noInstalledRequiredDependencies = mutableMapOf<KClass<out AmaliaModule<*>>, MutableSet<AmaliaModule<*>>>()

        // Groups the missing dependencies by the missing class, so each missing module is reported
        // once with all modules that need it.
        modules.forEach { module ->
            val missingDependencies = getMissingModules(module)
            missingDependencies.forEach {
                // The value is a set, so a module that lists the same dependency twice still
                // appears once.
                noInstalledRequiredDependencies[it] =
                    (noInstalledRequiredDependencies[it] ?: emptyList()).toMutableSet().also { set ->
                        set.add(module)
                    }
            }
        }

        // An empty modules list, or one with nothing missing, returns here without throwing.
        if (noInstalledRequiredDependencies.isEmpty()) {
            return
        }

        // Example line: "Missing: X - required by: A, B" when modules A and B both need X.
        val message = buildString {
            append("Some Amalia modules are missing!")
            appendLine()
            append("Please install them by including them in the `modules` argument of `AmaliaSdk.install`.")
            appendLine()
            append("The missing modules are:")
            appendLine()
            appendLine()

            noInstalledRequiredDependencies.forEach { (missingDependency, installedWithoutDependencyModules) ->
                append(
                    "Missing: ${missingDependency.simpleName} - required by: ${installedWithoutDependencyModules.map {
                        it::class.simpleName
                    }.joinToString(separator = ", ")}",
                )
                appendLine()
            }
        }

        // Koin loading and module install have already run at this point and are not undone by the
        // throw.
        throw AmaliaInstallationException(message)
    }

    /**
     * Analyses the dependencies for the provided [AmaliaModule].
     *
     * @param module The [AmaliaModule] to analyse the dependencies of.
     * @return Any of the dependencies for the [module] that is not registered.
     */
    private fun getMissingModules(module: AmaliaModule<*>): List<KClass<out AmaliaModule<*>>> {
        // Checks the shared registry, not just this call's modules, so a module registered by an
        // earlier install call satisfies the dependency.
        return module.requiredDependencies().filter {
            moduleRegistry.get(it) == null
        }
    }

    /**
     * Installs the provided dependencies.
     *
     * First, for each module, [createAmaliaModuleKoinModule] is combined with its [AmaliaModule.provideKoinModules]
     * into a list, which is loaded together with the [extraKoinModules].
     *
     * For each module, the [AmaliaModule.install] method is invoked.
     *
     * After all modules are installed, the module dependencies are verified and the eager Koin instances are created.
     *
     * Finally [AmaliaModule.onInstallationCompleted] is invoked for each module.
     *
     * @param modules The modules to install.
     * @param containsRn Indication if the installed module was installed by the RN layer or native code.
     * @param amaliaKoin The koin context to perform the injections to.
     * @param extraKoinModules Additional [Module] instances to load.
     *
     * @throws [AmaliaInstallationException] Depending upon the validity of the provided [modules].
     */
    fun install(
        context: Context,
        modules: List<AmaliaModule<*>>,
        containsRn: Boolean,
        amaliaKoin: AmaliaKoinContext,
        extraKoinModules: List<Module> = emptyList(),
    ) {
        // map every AmaliaModule instance to the Koin modules it contains and the AmaliaModule instance
        modules.flatMap { module ->
            createAmaliaModuleKoinModule(module) + module.provideKoinModules()
        }.also {
            // A single load makes every definition, including the extras, available before any
            // module's install runs.
            amaliaKoin.load(it + extraKoinModules)
        }

        // All modules are installed before any verification, so the order within the list does not
        // affect dependency checks.
        modules.forEach { module ->
            installModule(context, module, containsRn)
        }

        // This only ever sets the flag to true; nothing here resets it to false.
        if (containsRn) {
            moduleRegistry.hasInstalledContainingRn = true
        }

        verifyModulesDependencies(modules)

        // Eager instances are only created once verification has passed, so they are never built
        // while a dependency is missing.
        amaliaKoin.requireKoin("Create eager instances").createEagerInstances()

        //  call AmaliaModule.onInstallationCompleted once all modules are loaded, installed and verified
        modules.forEach { module ->
            module.onInstallationCompleted()
        }
    }

    /**
     * Creates a Koin [Module] for the provided [AmaliaModule].
     *
     * The [AmaliaModule] is registered as a singleton, qualified by the class of the module.
     */
    private fun createAmaliaModuleKoinModule(amaliaModule: AmaliaModule<*>): Module = module {
        // Qualified by the module's runtime class, so resolving by that class returns this exact
        // instance.
        single<AmaliaModule<*>>(AmaliaKoinModuleQualifiers.getQualifier(amaliaModule::class)) {
            amaliaModule
        }
    }
}
