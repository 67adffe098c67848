/*
 * Produces the home page sections as a flow of results. It pairs the user's favourite shows with a
 * single fetch of the home page and maps that page into a list of ComponentData, using the
 * favourites while mapping. Favourites are requested only for logged-in users; otherwise an empty
 * list stands in. combine re-runs mapPage with the latest value from both sources, and repeated
 * equal results are dropped before they reach the collector.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.usecase

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.common.ComponentMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationApi
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouritesUseCase
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class GetHomeSectionsUseCase(
    private val favouriteShowsUseCase: GetFavouritesUseCase,
    private val videoDestinationApi: VideoDestinationApi,
    private val videoDestinationComponentMapper: ComponentMapper,
) {

    /**
     * combine emits nothing until both flows have emitted at least once. After that, each new
     * favourites list re-maps the same stored home result without fetching again.
     * distinctUntilChanged then suppresses a result equal to the previous one.
     */
    operator fun invoke(isUserLoggedIn: Boolean): Flow<AmaliaResult<ImmutableList<ComponentData>>> =
        combine(
            createFavouritesFlow(isUserLoggedIn),
            createSectionsFlow(),
        ) { favourites, result -> mapPage(result, favourites) }
            .distinctUntilChanged()

    private fun createFavouritesFlow(isUserLoggedIn: Boolean): Flow<List<Favourite>> =
        when (isUserLoggedIn) {
            true -> favouriteShowsUseCase(FavouriteType.Show)
            // Emits exactly one empty list, so combine still gets a value and can emit for
            // logged-out users.
            false -> flow { emit(emptyList()) }
        }

    private fun createSectionsFlow(): Flow<AmaliaResult<Component>> =
        flow {
            // The home page is fetched once each time the combined flow is collected, not when
            // invoke is called.
            emit(videoDestinationApi.getHome())
        }

    /**
     * A Success whose value is not a PageComponent becomes Success with an empty list, not a
     * Failure. A Failure is returned as it is.
     */
    private fun mapPage(
        result: AmaliaResult<Component>,
        favourites: List<Favourite> = emptyList(),
    ): AmaliaResult<ImmutableList<ComponentData>> =
        when (result) {
            is AmaliaResult.Success -> AmaliaResult.Success(
                (result.value as? PageComponent)
                    ?.let { videoDestinationComponentMapper.mapPageComponent(it, favouriteShows = favourites) }
                    ?.toImmutableList()
                    ?: persistentListOf(),
            )

            is AmaliaResult.Failure -> result
        }
}
