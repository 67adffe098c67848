package dependencies

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass

/**
 * The Amalia modules a module needs registered beside it. The modules that use these sets declare
 * no such module, like most Amalia modules (which return emptySet() themselves).
 */
object ModuleDependencies {
    private val noModules: Set<KClass<out AmaliaModule<*>>> = emptySet()

    fun none(): Set<KClass<out AmaliaModule<*>>> = noModules
    fun defaultDependencies(): Set<KClass<out AmaliaModule<*>>> = noModules
    fun defaults(): Set<KClass<out AmaliaModule<*>>> = noModules
    fun defaultSet(): Set<KClass<out AmaliaModule<*>>> = noModules
    fun required(): Set<KClass<out AmaliaModule<*>>> = noModules
    fun get(): Set<KClass<out AmaliaModule<*>>> = noModules
}
