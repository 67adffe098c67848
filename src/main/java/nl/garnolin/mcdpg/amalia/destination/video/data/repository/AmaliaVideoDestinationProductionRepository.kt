/*
 * Fetches one production page from VideoDestinationApi and turns it into ProductionComponents: the
 * mapped sections plus the id of the production to auto-play next. On success, ComponentMapper
 * maps the page, using the show title of the first featured video player as the list title. The
 * auto-play id is then parsed from the first VideoProductionData in the mapped list. Failures pass
 * through unchanged, except HTTP 404 and 422 errors, which become ProductionNotFoundException for
 * the requested id.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.repository

import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.VideoPlayerComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ProductionComponents
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoProductionData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.ProductionNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common.ComponentMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationApi
import nl.garnolin.mcdpg.amalia.destination.video.data.repository.urlpage.ProductionIdUrlParser
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

public class AmaliaVideoDestinationProductionRepository internal constructor(
    private val videoDestinationApi: VideoDestinationApi,
    private val videoDestinationComponentMapper: ComponentMapper,
    private val productionIdUrlParser: ProductionIdUrlParser,
) {
    /**
     * firstItemPlayed is passed straight to the API. A response that is not a PageComponent gives
     * Success with empty components, not a Failure.
     */
    public suspend fun getProductions(
        productionId: String,
        firstItemPlayed: Boolean = false,
    ): AmaliaResult<ProductionComponents> {
        // This first stage maps only successes and returns a Failure exactly as the API gave it.
        // Error translation happens afterwards, in the second when.
        val productionsResult: AmaliaResult<ProductionComponents> =
            when (
                val result = videoDestinationApi.getProductions(
                    id = productionId,
                    firstItemPlayed = firstItemPlayed,
                )
            ) {
                is AmaliaResult.Success -> AmaliaResult.Success(
                    run {
                        val pageComponent: Component = result.value
                        // return@run leaves only the run lambda, not getProductions, so the empty
                        // value is still wrapped in AmaliaResult.Success.
                        val pageComponentDomain = pageComponent as? PageComponent ?: return@run ProductionComponents.empty

                        // Null when featured is null, when it holds no VideoPlayerComponent, or
                        // when production, show or title is null. Only the first video player
                        // counts: for featured = [other, player with show title A, player with
                        // show title B], the title is A.
                        val seriesTitle = pageComponentDomain.featured
                            ?.filterIsInstance<VideoPlayerComponent>()
                            ?.firstOrNull()
                            ?.production
                            ?.show
                            ?.title

                        val productionComponents =
                            videoDestinationComponentMapper.mapPageComponent(
                                pageComponent = pageComponentDomain,
                                listTitle = seriesTitle,
                            )

                        // Computed from the mapped sections rather than from the raw page, so it
                        // is non-null only if ComponentMapper emitted a VideoProductionData with a
                        // link.
                        val autoPlayNextId = getAutoPlayNextId(data = productionComponents)

                        return@run ProductionComponents(
                            autoPlayNextId = autoPlayNextId,
                            sections = productionComponents,
                        )
                    },
                )

                is AmaliaResult.Failure -> result
            }

        // Second stage: a Success passes through unchanged, and each Failure is rewrapped in a new
        // Failure whose throwable may have been replaced.
        return when (productionsResult) {
            is AmaliaResult.Success -> productionsResult

            is AmaliaResult.Failure -> AmaliaResult.Failure(
                when (val throwable = productionsResult.e) {
                    is AmaliaNetworkException.HttpError -> {
                        // Not found (404) and unprocessable entity (422) both mean the production does not exist
                        when (throwable.errorCode) {
                            // Only these two codes are translated. For example, an HttpError with
                            // code 500, or any exception that is not an HttpError, ends up in the
                            // new Failure as the same throwable.
                            404, 422 -> {
                                ProductionNotFoundException(id = productionId)
                            }

                            else -> throwable
                        }
                    }

                    else -> throwable
                },
            )
        }
    }

    /**
     * Returns null when the list holds no VideoProductionData, or when the first one's
     * autoPlayNextLink or link is null. Otherwise that link string goes through
     * ProductionIdUrlParser.getId, and getId's result is returned.
     */
    @Suppress("DEPRECATION")
    private fun getAutoPlayNextId(data: List<ComponentData>): String? {
        return data.filterIsInstance<VideoProductionData>()
            .firstOrNull()
            ?.autoPlayNextLink
            ?.link
            ?.let(block = productionIdUrlParser::getId)
    }
}
