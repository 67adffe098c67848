package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.MyChannelsVideoResolver
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new MyChannelsVideoResolver; the dispatchers are picked by their main and IO qualifiers.
 */
internal val VideoResolverDefinition: Scope.(ParametersHolder) -> MyChannelsVideoResolver = {
    MyChannelsVideoResolver(
        get<AmaliaRepository>(),
        get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
    )
}
