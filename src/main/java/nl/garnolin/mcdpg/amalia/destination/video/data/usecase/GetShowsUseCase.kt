/*
 * Loads the shows page once through a suspend call. A successful response is mapped into an
 * immutable list of ComponentData, without favourites. A failure with HTTP 404 is turned into
 * PageNotFoundException. Every other failure is passed on unchanged.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.usecase

import java.net.HttpURLConnection
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.PageNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common.ComponentMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationApi
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class GetShowsUseCase(
    private val videoDestinationApi: VideoDestinationApi,
    private val videoDestinationComponentMapper: ComponentMapper,
) {

    /**
     * Mapping runs first and leaves failures untouched, so the error translation below only ever
     * sees errors that came from getShows.
     */
    suspend operator fun invoke(): AmaliaResult<ImmutableList<ComponentData>> =
        videoDestinationApi.getShows()
            .let(::mapPage)
            .let { result ->
                when (result) {
                    is AmaliaResult.Success -> result
                    is AmaliaResult.Failure -> {
                        // For example, an HttpError with errorCode 404 becomes
                        // PageNotFoundException. An HttpError with 500, or an error that is not an
                        // HttpError, is kept as it is.
                        val error = when (val error = result.e) {
                            is AmaliaNetworkException.HttpError -> when (error.errorCode) {
                                HttpURLConnection.HTTP_NOT_FOUND -> PageNotFoundException
                                else -> error
                            }

                            else -> error
                        }
                        // Wraps the chosen error in a new Failure, so callers get the same result
                        // type whether or not the error was translated.
                        AmaliaResult.Failure(error)
                    }
                }
            }

    /**
     * A Success whose value is not a PageComponent gives Success with an empty list, so an empty
     * page is not reported as an error.
     */
    private fun mapPage(
        result: AmaliaResult<Component>,
    ): AmaliaResult<ImmutableList<ComponentData>> =
        when (result) {
            is AmaliaResult.Success -> AmaliaResult.Success(
                (result.value as? PageComponent)
                    ?.let { videoDestinationComponentMapper.mapPageComponent(it) }
                    ?.toImmutableList()
                    ?: persistentListOf(),
            )

            is AmaliaResult.Failure -> result
        }
}
