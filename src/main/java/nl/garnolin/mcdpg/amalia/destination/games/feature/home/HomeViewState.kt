/*
 * Holds the home screen's state: whether to show the introduction, a map from a KClass of
 * ListState to that section's current ListState, and an optional error. Each section family has
 * its own loading and ready variants. Recently played also has an idle variant, and its loading
 * variant carries a count.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameShortBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import kotlin.reflect.KClass

data class HomeViewState(
    val showIntroduction: Boolean,
    val lists: ImmutableMap<KClass<out ListState>, ListState>,
    val error: Throwable? = null,
) {
    /**
     * Each nested sealed family groups the variants of one section, so a when over a single family
     * can be exhaustive without an else branch.
     */
    sealed interface ListState {
        sealed interface RecentlyPlayed : ListState {
            object Idle : RecentlyPlayed

            data class Loading(val count: Int) : RecentlyPlayed

            data class Ready(val items: ImmutableList<RecentlyPlayedOptionItem>) : RecentlyPlayed
        }

        sealed interface Featured : ListState {
            object Loading : Featured

            data class Ready(val items: ImmutableList<GameList>) : Featured
        }

        sealed interface Playlists : ListState {
            object Loading : Playlists

            data class Ready(
                val items: ImmutableList<GameList>,
            ) : Playlists
        }

        sealed interface ShortBundles : ListState {
            object Loading : ShortBundles
            data class Ready(
                val items: ImmutableList<GameShortBundle>,
            ) : ShortBundles
        }
    }
}
