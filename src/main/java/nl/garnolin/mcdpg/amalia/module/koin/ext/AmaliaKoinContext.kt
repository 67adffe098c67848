package nl.garnolin.mcdpg.amalia.module.koin.ext

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.koin.AmaliaKoinModuleQualifiers
import yy.a_2

@Suppress("UNCHECKED_CAST")
public inline fun <reified T : AmaliaModule<*>> AmaliaKoinContext.getAmaliaModule(
    noinline parameters: (() -> a_2)? = null,
): T {
    // Resolves at once, unlike injectAmaliaModule.
    val koin = requireKoin("Inject koin instances")
    // Same qualifier as injectAmaliaModule, so both find the same registration.
    val qualifier = AmaliaKoinModuleQualifiers.getQualifier<T>()
    return koin.d().c().g(
        T::class,
        qualifier,
        parameters,
    ) as T
}
