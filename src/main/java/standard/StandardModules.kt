package standard

import dependencies.ModuleDependencies
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass

/** See [ModuleDependencies]. */
object StandardModules {
    fun all(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.defaultDependencies()
}
