package dependencies

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass

/** See [ModuleDependencies]. */
object Dependencies {
    fun all(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.defaultDependencies()
}
