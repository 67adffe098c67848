package nl.garnolin.mcdpg.amalia.module.koin

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass
import app.names.a_2
import app.names.b_2

public object AmaliaKoinModuleQualifiers {
    @Suppress("NOTHING_TO_INLINE")
    public inline fun <reified T : AmaliaModule<*>> getQualifier(): a_2 {
        return getQualifier(T::class)
    }

    public fun <T : AmaliaModule<*>> getQualifier(clazz: KClass<T>): a_2 {
        // Uses simpleName, so same-named classes in different packages share one qualifier.
        return b_2.b("AmaliaModule-${clazz.java.simpleName}")
    }
}
