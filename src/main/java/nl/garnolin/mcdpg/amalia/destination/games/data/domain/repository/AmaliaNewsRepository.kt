/*
 * Fetches news from the news API and converts it into domain news items, returning both outcomes
 * as an AmaliaResult. API failures are passed on with their exception.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.NewsItemsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItems
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesBffApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class AmaliaNewsRepository(
    private val api: GamesBffApi.News,
    private val newsItemConverter: NewsItemsConverter,
) {

    suspend fun getNewsItems(): AmaliaResult<NewsItems> {
        return when (val result = api.getNews()) {
            is AmaliaResult.Success -> {
                // If the converter throws, the exception becomes a Failure. Callers then handle
                // mapping errors and network errors through the same result type.
                try {
                    val items = newsItemConverter.from(result.value)
                    AmaliaResult.Success(items)
                } catch (e: Exception) {
                    AmaliaResult.Failure(e)
                }
            }
            is AmaliaResult.Failure -> AmaliaResult.Failure(result.e)
        }
    }
}
