/*
 * Holds one module per runtime class. registerOnce keeps the first instance, while registerReplace
 * overwrites it and calls onRegistered after storing. require throws IllegalStateException when
 * nothing is registered, but get returns null.
 */
package nl.garnolin.mcdpg.amalia.module

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass

internal class AmaliaModuleRegistry {

    /**
     * Keys are each module's runtime class, so a subclass instance is not found under its parent
     * class.
     */
    private val modules: MutableMap<KClass<out AmaliaModule<*>>, AmaliaModule<*>> = mutableMapOf()

    var hasInstalledContainingRn: Boolean = false

    @Suppress("UNCHECKED_CAST")
    operator fun <T : AmaliaModule<*>> get(clazz: KClass<T>): T? = modules[clazz] as? T

    fun registerOnce(module: AmaliaModule<*>) {
        // A later instance of the same class is dropped, and its onRegistered is never called.
        if (modules.containsKey(module::class)) return
        registerReplace(module)
    }

    fun registerReplace(module: AmaliaModule<*>) {
        modules[module::class] = module
        module.onRegistered()
    }

    inline fun <reified T : AmaliaModule<*>> require(): T = checkNotNull(get(T::class)) {
        "No module registered for ${T::class}"
    }

    inline fun <reified T : AmaliaModule<*>> get(): T? = get(T::class)
}
