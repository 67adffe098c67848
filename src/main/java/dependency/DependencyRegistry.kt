package dependency

import dependencies.ModuleDependencies
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass

/** See [ModuleDependencies]. */
object DependencyRegistry {
    fun dependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.defaultDependencies()
}
