package nl.garnolin.mcdpg.amalia.module.koin.ext

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.koin.AmaliaKoinModuleQualifiers
import fz.b_2
import yy.a_2
import kotlin.LazyThreadSafetyMode

/**
 * Lazily resolves the Amalia module of type [T] from the root scope, using its module qualifier.
 */
@Suppress("UNCHECKED_CAST")
public inline fun <reified T : AmaliaModule<*>> AmaliaKoinComponent.injectAmaliaModule(
    mode: LazyThreadSafetyMode = b_2.a.a(),
    noinline parameters: (() -> a_2)? = null,
): Lazy<T> = lazy(mode) {
    // Runs on first read of the Lazy, so the module needn't be registered when this is created.
    val qualifier = AmaliaKoinModuleQualifiers.getQualifier<T>()
    // T is reified, so a mismatched instance throws ClassCastException here.
    getKoin().d().c().g(
        T::class,
        qualifier,
        parameters
    ) as T
}
