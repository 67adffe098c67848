/*
 * Builds Koin qualifiers that name a module by its Java simple class name; the reified overload
 * delegates to the KClass one.
 */
package nl.garnolin.mcdpg.amalia.module.koin

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

public object AmaliaKoinModuleQualifiers {
    @Suppress("NOTHING_TO_INLINE")
    public inline fun <reified T : AmaliaModule<*>> getQualifier(): Qualifier {
        return getQualifier(T::class)
    }

    public fun <T : AmaliaModule<*>> getQualifier(clazz: KClass<T>): Qualifier {
        // A class Foo yields the name AmaliaModule-Foo.
        return named("AmaliaModule-${clazz.java.simpleName}")
    }
}
