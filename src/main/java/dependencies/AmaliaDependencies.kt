package dependencies

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass

/** See [ModuleDependencies]. */
object AmaliaDependencies {
    fun defaults(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.defaults()
    fun getDependencies(): Set<KClass<out AmaliaModule<*>>> = ModuleDependencies.defaultDependencies()
}
