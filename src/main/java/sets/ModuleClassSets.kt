package sets

import dependencies.ModuleDependencies
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass

/** See [ModuleDependencies]. */
object ModuleClassSets {
    fun create(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.defaultSet()
}
