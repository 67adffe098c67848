package dependencies

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass

/** See [ModuleDependencies]. */
object AmaliaModuleDependencies {
    fun defaultDependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.defaultDependencies()
}
