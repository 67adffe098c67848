/*
 * Wraps CarApi calls for the car screens and returns their results as AmaliaResult. The two
 * episode methods unwrap the episodes list from a successful response. Failures are passed through
 * unchanged, so callers see the same error CarApi produced.
 */
package nl.garnolin.mcdpg.amalia.car.data.repository

import nl.garnolin.mcdpg.amalia.car.data.CarApi
import nl.garnolin.mcdpg.amalia.car.data.model.CarHome
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

@Suppress("ExpressionBodyOrder", "FunctionOrder")
class CarRepository(
    private val carApi: CarApi,
) {

    suspend fun getPodcastEpisodes(podcastId: String): AmaliaResult<List<MyChannelsPodcastEpisode>> {
        // The Failure branch can be returned as is because its type does not depend on the success
        // value type.
        return when (val result = carApi.getPodcastEpisodes(podcastId)) {
            is AmaliaResult.Success -> AmaliaResult.Success(result.value.episodes)
            is AmaliaResult.Failure -> result
        }
    }

    suspend fun getRecentPodcastEpisodes(): AmaliaResult<List<MyChannelsPodcastEpisode>> {
        return when (val result = carApi.getRecentEpisodes()) {
            is AmaliaResult.Success -> AmaliaResult.Success(result.value.episodes)
            is AmaliaResult.Failure -> result
        }
    }

    /**
     * Passes the home result straight through, with no mapping.
     */
    suspend fun getCarHome(): AmaliaResult<CarHome> {
        return carApi.getHome()
    }
}
