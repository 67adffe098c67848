package nl.garnolin.mcdpg.amalia.common.compose.koin

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/**
 * Gives Compose screens the scope of Amalia's own Koin, so their view models resolve from the
 * SDK's graph rather than from a global Koin the host app may not have started.
 */
internal object AmaliaKoinScopeProvider {
    @OptIn(KoinInternalApi::class)
    fun get(): Scope = AmaliaKoinContext.getInstance()
        .requireKoin("Resolve Compose view models")
        .scopeRegistry
        .rootScope
}
