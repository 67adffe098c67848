package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.MyChannelsPodcastResolver
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new MyChannelsPodcastResolver; the dispatchers are picked by their main and IO qualifiers.
 */
internal val PodcastResolverDefinition: Scope.(ParametersHolder) -> MyChannelsPodcastResolver = {
    MyChannelsPodcastResolver(
        get<AmaliaPodcastEpisodeRepository>(),
        get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
    )
}
