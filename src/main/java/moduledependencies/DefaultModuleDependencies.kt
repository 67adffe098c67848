package moduledependencies

import dependencies.ModuleDependencies
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass

/** See [ModuleDependencies]. */
object DefaultModuleDependencies {
    fun get(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.get()
}
