/*
 * Gives components a delegate that fetches a registered module from Koin on first read.
 */
package nl.garnolin.mcdpg.amalia.module.koin.ext

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.koin.AmaliaKoinModuleQualifiers
import org.koin.mp.KoinPlatformTools
import org.koin.core.parameter.ParametersHolder
import kotlin.LazyThreadSafetyMode

/**
 * Lazily resolves the Amalia module of type [T] from the root scope, using its module qualifier.
 */
@Suppress("UNCHECKED_CAST")
internal inline fun <reified T : AmaliaModule<*>> AmaliaKoinComponent.injectAmaliaModule(
    mode: LazyThreadSafetyMode = KoinPlatformTools.defaultLazyMode(),
    noinline parameters: (() -> ParametersHolder)? = null,
): Lazy<T> = lazy(mode) {
    // The lookup uses the shared AmaliaModule class as its key, so the qualifier picks out the
    // module.
    val qualifier = AmaliaKoinModuleQualifiers.getQualifier<T>()
    // Koin returns Any for the AmaliaModule key, so the value is cast to T.
    getKoin().get<Any>(
        AmaliaModule::class,
        qualifier,
        parameters
    ) as T
}
