/*
 * Eagerly resolves a registered module through the context's Koin instance, unlike the lazy
 * component delegate.
 */
package nl.garnolin.mcdpg.amalia.module.koin.ext

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.koin.AmaliaKoinModuleQualifiers
import org.koin.core.parameter.ParametersHolder

@Suppress("UNCHECKED_CAST")
internal inline fun <reified T : AmaliaModule<*>> AmaliaKoinContext.getAmaliaModule(
    noinline parameters: (() -> ParametersHolder)? = null,
): T {
    val koin = requireKoin("Inject koin instances")
    val qualifier = AmaliaKoinModuleQualifiers.getQualifier<T>()
    // Looks up the AmaliaModule key with the module's qualifier and casts the Any result to T.
    return koin.get<Any>(
        AmaliaModule::class,
        qualifier,
        parameters,
    ) as T
}
