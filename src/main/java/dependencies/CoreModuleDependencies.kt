package dependencies

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass

/** See [ModuleDependencies]. */
object CoreModuleDependencies {
    fun requiredCoreModules(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.required()
}
