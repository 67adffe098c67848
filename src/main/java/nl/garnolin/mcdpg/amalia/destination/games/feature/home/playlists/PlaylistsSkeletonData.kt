/*
 * Builds placeholder playlist content out of generated lorem ipsum text, with fixed ids and slugs.
 * One call creates six playlists of ten games each, picking a random word count for every title
 * and subtitle, so results differ between calls.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.playlists

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.common.ui.util.AmaliaLoremIpsumTextGenerator
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameIcon
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import kotlin.random.Random

internal object PlaylistsSkeletonData {

    private const val NUMBER_OF_PLAYLISTS_TO_SHOW = 6
    /**
     * With six playlists, one call builds 6 × 10 = 60 game items.
     */
    private const val NUMBER_OF_GAMES_TO_SHOW = 10
    /**
     * Random.nextInt excludes its upper bound, so playlist titles get 5 to 9 words, game titles 8
     * to 14 and subtitles 30 to 59.
     */
    private const val MIN_NUMBER_OF_WORDS_IN_PLAYLIST_TITLE = 5
    private const val MAX_NUMBER_OF_WORDS_IN_PLAYLIST_TITLE = 10
    private const val MIN_NUMBER_OF_WORDS_IN_GAME_TITLE = 8
    private const val MAX_NUMBER_OF_WORDS_IN_GAME_TITLE = 15
    private const val MIN_NUMBER_OF_WORDS_IN_DESCRIPTION = 30
    private const val MAX_NUMBER_OF_WORDS_IN_DESCRIPTION = 60

    fun getPlaylists(): ImmutableList<GameList> {
        // The index is ignored; the range only sets how many playlists are made, and nothing here
        // depends on position.
        return (0..<NUMBER_OF_PLAYLISTS_TO_SHOW).map {
            GameList(
                title = AmaliaLoremIpsumTextGenerator.generate(
                    Random.nextInt(MIN_NUMBER_OF_WORDS_IN_PLAYLIST_TITLE, MAX_NUMBER_OF_WORDS_IN_PLAYLIST_TITLE),
                ),
                items = (0..<NUMBER_OF_GAMES_TO_SHOW).map {
                    // Every item shares gameId "id" and every playlist the slug "slug", so these
                    // values cannot tell entries apart.
                    GameListItem(
                        gameId = "id",
                        title = AmaliaLoremIpsumTextGenerator.generate(
                            Random.nextInt(MIN_NUMBER_OF_WORDS_IN_GAME_TITLE, MAX_NUMBER_OF_WORDS_IN_GAME_TITLE),
                        ),
                        subtitle = AmaliaLoremIpsumTextGenerator.generate(
                            Random.nextInt(MIN_NUMBER_OF_WORDS_IN_DESCRIPTION, MAX_NUMBER_OF_WORDS_IN_DESCRIPTION),
                        ),
                        icon = GameIcon(alt = "", src = ""),
                    )
                }.toImmutableList(),
                trackingVariables = GameList.TrackingVariables(slug = "slug"),
            )
        }.toImmutableList()
    }
}
