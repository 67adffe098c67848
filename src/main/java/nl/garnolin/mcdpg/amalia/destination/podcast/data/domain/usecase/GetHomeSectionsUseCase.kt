/*
 * Builds the podcast home screen as a flow of sections. It starts five source flows: bookmarks,
 * continue-listening items, all in-progress items, series favourites and the home page layout from
 * the API. It combines their latest values and turns each layout component into a section using
 * that data. The layout result decides the outcome: a layout failure is passed through as is,
 * while failed in-progress or continue-listening lookups fall back to empty lists. Components the
 * mapper does not handle, or for which it returns null, are dropped.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase

import nl.garnolin.mcdpg.amalia.destination.common.data.model.BookmarksComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.ContinueListeningComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.FavouritePodcastsComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.SectionComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.PodcastDestinationApi
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.home.PodcastSectionMapper
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetContinueListeningMediaUseCase
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetInProgressMediaUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouritesUseCase
import nl.garnolin.mcdpg.amalia.podcast.data.usecase.FilterPodcastsUseCase
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

class GetHomeSectionsUseCase(
    private val getInProgressItems: GetInProgressMediaUseCase,
    private val getContinueListeningItems: GetContinueListeningMediaUseCase,
    private val getFavouritesUseCase: GetFavouritesUseCase,
    private val filterPodcasts: FilterPodcastsUseCase,
    private val createBookmarksFlow: CreateBookmarksFlowUsecase,
    private val podcastDestinationApi: PodcastDestinationApi,
    private val podcastSectionMapper: PodcastSectionMapper,
) {
    /**
     * combine emits only after every source flow has emitted at least once, then again whenever
     * any source emits. A new bookmarks or favourites value therefore rebuilds all sections from
     * the last layout received, without calling getHome again within the same collection.
     * showArchived only affects the bookmarks flow.
     */
    operator fun invoke(showArchived: Boolean): Flow<AmaliaResult<List<PodcastHomeSection>>> {
        val bookmarksFlow = createBookmarksFlow(showArchived)
        val continueListeningFlow = createContinueListeningFlow()
        val allInProgressFlow = createAllInProgressFlow()
        val favouritesFlow = createFavouritesFlow()
        val sectionsFlow = createSectionsFlow()
        return combine(
            bookmarksFlow,
            continueListeningFlow,
            allInProgressFlow,
            favouritesFlow,
            sectionsFlow,
        ) { bookmarks, continueListening, inProgress, favourites, sectionsResult ->
            when (sectionsResult) {
                is AmaliaResult.Success -> {
                    // Only a page component carries sections; anything else yields no sections
                    val sections = (sectionsResult.value as? PageComponent)?.content ?: emptyList()
                    // Sections keep the order of the components in the page content. mapNotNull
                    // drops both unknown component types and mapper calls that return null, so the
                    // list can be shorter than the content, or empty.
                    val homeSections =
                        sections.mapNotNull { component ->
                            when (component) {
                                is SectionComponent -> {
                                    // Section and bookmarks components are paired with the full
                                    // in-progress list, not the continue-listening list.
                                    podcastSectionMapper.toSection(
                                        component,
                                        bookmarks,
                                        inProgress,
                                    )
                                }

                                is BookmarksComponent -> {
                                    podcastSectionMapper.toBookmarks(
                                        component,
                                        bookmarks,
                                        inProgress,
                                    )
                                }

                                is ContinueListeningComponent -> {
                                    // Continue-listening components get their own filtered list
                                    // instead of the general in-progress one.
                                    podcastSectionMapper.toContinueListening(
                                        component,
                                        bookmarks,
                                        continueListening,
                                    )
                                }

                                is FavouritePodcastsComponent -> {
                                    podcastSectionMapper.toFavourites(
                                        component,
                                        favourites,
                                    )
                                }

                                else -> null
                            }
                        }
                    AmaliaResult.Success(homeSections)
                }

                is AmaliaResult.Failure -> sectionsResult
            }
        }
    }

    /**
     * Runs the in-progress query once per collection and emits a single list. A failed query
     * becomes an empty list rather than an error, so the home screen still loads. Either way, the
     * list is passed through filterInProgress before it is emitted.
     */
    private fun createAllInProgressFlow(): Flow<List<HistoryItemInProgress>> =
        flow {
            val inProgressResult = getInProgressItems()
            val all =
                when (inProgressResult) {
                    is AmaliaResult.Success -> inProgressResult.value
                    is AmaliaResult.Failure -> emptyList()
                }
            emit(filterPodcasts.filterInProgress(all))
        }

    /**
     * Same pattern as the in-progress flow: one query, failure mapped to an empty list, then the
     * same filterInProgress step.
     */
    private fun createContinueListeningFlow(): Flow<List<HistoryItemInProgress>> =
        flow {
            val getContinueListeningResult = getContinueListeningItems()
            val continueListening =
                when (getContinueListeningResult) {
                    is AmaliaResult.Success -> getContinueListeningResult.value
                    is AmaliaResult.Failure -> emptyList()
                }
            emit(filterPodcasts.filterInProgress(continueListening))
        }

    /**
     * Only series favourites are requested. This flow is taken as GetFavouritesUseCase returns it,
     * so how often it emits is up to that use case.
     */
    private fun createFavouritesFlow(): Flow<List<Favourite>> =
        getFavouritesUseCase.invoke(
            FavouriteType.Series,
        )

    /**
     * Fetches the home layout once per collection and emits the result unchanged. A Failure here
     * becomes the value that invoke emits.
     */
    private fun createSectionsFlow(): Flow<AmaliaResult<Component>> =
        flow {
            emit(podcastDestinationApi.getHome())
        }
}
