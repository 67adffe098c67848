/*
 * Holds fixed sample game data for previews of the games destination: one object exposes a full
 * and a minimal game detail, playlists, short bundles, featured lists and recently played options.
 * Kotlin initialises each property once, on first access to the object, and every reader then gets
 * those same instances. The four list properties are filled through a mutable list inside an apply
 * block and converted with toImmutableList at the end, so readers only see ImmutableList values.
 * The samples are picked in contrasting pairs, such as filled and empty lists, a bundle with and
 * without more items, push support on and off, and several publication progress states.
 */
package nl.garnolin.mcdpg.amalia.destination.games.preview

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameIcon
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameShortBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariants
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem

/**
 * Suppresses the line-length lint rule for the whole object, because several sample lines, such as
 * the one-line recently played entries at the end, run past the usual limit.
 */
@Suppress("MaxLineLength")
object GamesDestinationMockData {
    /**
     * Full detail sample with push notifications supported and three variants holding four, three
     * and three publications. Only the first variant mixes progress states: Idle, Completed.Result
     * carrying its own completion text, Started, then Idle again. Every publication in the second
     * and third variants is Idle. The same publication ids recur in each variant, so anything
     * keyed on publicationId alone meets repeats across variants. Several publications pair an
     * icon with a largeIcon from a different source, which makes it visible which of the two a
     * view draws.
     */
    val detail =
        GameDetails(
            gameId = "1337",
            gameUrn = "urn:example:entertainment:games:game/1337",
            info =
                GameInformation(
                    title = "Checkers",
                    introduction = "Play checkers with your hand. It is fun to play. Do not use your feet.",
                    icon =
                        GameIcon(
                            src = "icon.png",
                            alt = "checkers"
                        )
                ),
            variants =
                GameVariants(
                    0,
                    items =
                        listOf(
                            GameVariant(
                                variantId = "2",
                                name = "Easy Peazy",
                                publications =
                                    listOf(
                                        GamePublicationItem(
                                            publicationId = "9588978978",
                                            name = "Rosa Allen",
                                            icon =
                                                GameIcon(
                                                    src = "rosa.png",
                                                    alt = "reformidans"
                                                ),
                                            largeIcon =
                                                GameIcon(
                                                    src = "rosa.png",
                                                    alt = "reformidans"
                                                ),
                                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                                            progressState = GamePublicationItem.ProgressState.Idle
                                        ),
                                        GamePublicationItem(
                                            publicationId = "233423",
                                            name = "Rosin",
                                            icon =
                                                GameIcon(
                                                    src = "rosin.png",
                                                    alt = "reformidans"
                                                ),
                                            largeIcon =
                                                GameIcon(
                                                    src = "rosa.png",
                                                    alt = "reformidans"
                                                ),
                                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                                            progressState =
                                                GamePublicationItem.ProgressState.Completed.Result(
                                                    completionText = "Beginner rank"
                                                )
                                        ),
                                        GamePublicationItem(
                                            publicationId = "23223",
                                            name = "Super",
                                            icon =
                                                GameIcon(
                                                    src = "super.png",
                                                    alt = "reformidans"
                                                ),
                                            largeIcon =
                                                GameIcon(
                                                    src = "super.png",
                                                    alt = "reformidans"
                                                ),
                                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                                            progressState = GamePublicationItem.ProgressState.Started
                                        ),
                                        GamePublicationItem(
                                            publicationId = "23224",
                                            name = "Super2",
                                            icon =
                                                GameIcon(
                                                    src = "super1.png",
                                                    alt = "reformidans"
                                                ),
                                            largeIcon =
                                                GameIcon(
                                                    src = "super1.png",
                                                    alt = "reformidans"
                                                ),
                                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                                            progressState = GamePublicationItem.ProgressState.Idle
                                        )
                                    )
                            ),
                            GameVariant(
                                variantId = "3",
                                name = "Medium Peazy",
                                publications =
                                    listOf(
                                        GamePublicationItem(
                                            publicationId = "9588978978",
                                            name = "Rosa Allen",
                                            icon =
                                                GameIcon(
                                                    src = "rosa.png",
                                                    alt = "reformidans"
                                                ),
                                            largeIcon =
                                                GameIcon(
                                                    src = "rosa.png",
                                                    alt = "reformidans"
                                                ),
                                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                                            progressState = GamePublicationItem.ProgressState.Idle
                                        ),
                                        GamePublicationItem(
                                            publicationId = "233423",
                                            name = "Rosin",
                                            icon =
                                                GameIcon(
                                                    src = "rosin.png",
                                                    alt = "reformidans"
                                                ),
                                            largeIcon =
                                                GameIcon(
                                                    src = "rosa.png",
                                                    alt = "reformidans"
                                                ),
                                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                                            progressState = GamePublicationItem.ProgressState.Idle
                                        ),
                                        GamePublicationItem(
                                            publicationId = "23223",
                                            name = "Super",
                                            icon =
                                                GameIcon(
                                                    src = "super.png",
                                                    alt = "reformidans"
                                                ),
                                            largeIcon =
                                                GameIcon(
                                                    src = "rosa.png",
                                                    alt = "reformidans"
                                                ),
                                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                                            progressState = GamePublicationItem.ProgressState.Idle
                                        )
                                    )
                            ),
                            GameVariant(
                                variantId = "4",
                                name = "Hardcore Peazy",
                                publications =
                                    listOf(
                                        GamePublicationItem(
                                            publicationId = "9588978978",
                                            name = "Rosa Allen",
                                            icon =
                                                GameIcon(
                                                    src = "rosa.png",
                                                    alt = "reformidans"
                                                ),
                                            largeIcon =
                                                GameIcon(
                                                    src = "rosa.png",
                                                    alt = "reformidans"
                                                ),
                                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                                            progressState = GamePublicationItem.ProgressState.Idle
                                        ),
                                        GamePublicationItem(
                                            publicationId = "233423",
                                            name = "Rosin",
                                            icon =
                                                GameIcon(
                                                    src = "rosin.png",
                                                    alt = "reformidans"
                                                ),
                                            largeIcon =
                                                GameIcon(
                                                    src = "rosa.png",
                                                    alt = "reformidans"
                                                ),
                                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                                            progressState = GamePublicationItem.ProgressState.Idle
                                        ),
                                        GamePublicationItem(
                                            publicationId = "23223",
                                            name = "Super",
                                            icon =
                                                GameIcon(
                                                    src = "super.png",
                                                    alt = "reformidans"
                                                ),
                                            largeIcon =
                                                GameIcon(
                                                    src = "rosa.png",
                                                    alt = "reformidans"
                                                ),
                                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                                            progressState = GamePublicationItem.ProgressState.Idle
                                        )
                                    )
                            )
                        )
                ),
            isPushNotificationSupported = true
        )
    /**
     * Five playlists in insertion order. The first three carry the same two games, ids 1 and 2,
     * under different titles. The last two are empty, so a preview shows filled rows followed by
     * empty ones. All five share an identical TrackingVariables value.
     */
    val playlists: ImmutableList<GameList> =
        mutableListOf<GameList>().apply {
            // Both ways of passing items in this property yield an ImmutableList: toImmutableList
            // after the apply block for filled lists, and persistentListOf for the empty ones
            // further down.
            add(
                GameList(
                    title = "Top 10",
                    mutableListOf<GameListItem>().apply {
                        // Every list item in this object uses one shared icon source string and
                        // differs only in alt text, so the icons render alike and only their
                        // accessibility text tells them apart.
                        add(
                            GameListItem(
                                gameId = "1",
                                title = "Bubble Shooter",
                                subtitle = "Super leuk spel",
                                icon = GameIcon(src = "https://local.image", alt = "Game image bubble shooter")
                            )
                        )
                        // Sudoku comes second in every list and bundle it appears in, so its
                        // position stays the same across all previews.
                        add(
                            GameListItem(
                                gameId = "2",
                                title = "Sudoku",
                                subtitle = "Super moeilijk",
                                icon = GameIcon(src = "https://local.image", alt = "Game image sudoku")
                            )
                        )
                    }.toImmutableList(),
                    trackingVariables = GameList.TrackingVariables("slug")
                )
            )

            // Same two games in the same order as the list above; only the title differs, so the
            // rows look alike apart from their headers.
            add(
                GameList(
                    title = "Puzzels",
                    mutableListOf<GameListItem>().apply {
                        // Item objects are built anew in each list rather than shared, so each
                        // list holds its own equal but separate instances.
                        add(
                            GameListItem(
                                gameId = "1",
                                title = "Bubble Shooter",
                                subtitle = "Super leuk spel",
                                icon = GameIcon(src = "https://local.image", alt = "Game image bubble shooter")
                            )
                        )
                        add(
                            GameListItem(
                                gameId = "2",
                                title = "Sudoku",
                                subtitle = "Super moeilijk",
                                icon = GameIcon(src = "https://local.image", alt = "Game image sudoku")
                            )
                        )
                    }.toImmutableList(),
                    trackingVariables = GameList.TrackingVariables("slug")
                )
            )

            // Third copy of the two-game list, giving three filled rows before the empty ones.
            add(
                GameList(
                    title = "Brain Training",
                    mutableListOf<GameListItem>().apply {
                        add(
                            GameListItem(
                                gameId = "1",
                                title = "Bubble Shooter",
                                subtitle = "Super leuk spel",
                                icon = GameIcon(src = "https://local.image", alt = "Game image bubble shooter")
                            )
                        )
                        add(
                            GameListItem(
                                gameId = "2",
                                title = "Sudoku",
                                subtitle = "Super moeilijk",
                                icon = GameIcon(src = "https://local.image", alt = "Game image sudoku")
                            )
                        )
                    }.toImmutableList(),
                    trackingVariables = GameList.TrackingVariables("slug")
                )
            )

            // Empty list built with persistentListOf rather than an apply block, since there is
            // nothing to add; previews of this row show how a playlist with no games renders.
            add(
                GameList(
                    title = "Reaction Games",
                    persistentListOf(),
                    trackingVariables = GameList.TrackingVariables("slug")
                )
            )
            // Second empty list, so the playlists end with two empty rows in a row.
            add(
                GameList(
                    title = "Chill Games",
                    persistentListOf(),
                    trackingVariables = GameList.TrackingVariables("slug")
                )
            )
        }.toImmutableList()

    /**
     * Two short bundles that differ in containsMoreItems: the first holds three items with the
     * flag true, the second two items with the flag false, so both states of that flag can be
     * previewed. Unlike GameList, each bundle carries its own id and subtitle, and its items are
     * passed by name after the tracking value.
     */
    val bundles: ImmutableList<GameShortBundle> =
        mutableListOf<GameShortBundle>().apply {
            // Bundle id 1 lists games 1, 2 and 3 and reports that more items exist beyond these
            // three.
            add(
                GameShortBundle(
                    id = "1",
                    title = "Nieuwe spellen",
                    subtitle = "Nieuwe spellen om te spelen",
                    trackingVariables = GameShortBundle.TrackingVariables("slug"),
                    items =
                        mutableListOf<GameListItem>().apply {
                            // Bubble Shooter keeps gameId 1 across all lists and bundles, so any
                            // code that looks games up by id resolves these entries to the same
                            // game.
                            add(
                                GameListItem(
                                    gameId = "1",
                                    title = "Bubble Shooter",
                                    subtitle = "Super leuk spel",
                                    icon = GameIcon(src = "https://local.image", alt = "Game image bubble shooter")
                                )
                            )
                            // Sudoku keeps gameId 2 in every collection, matching the playlists
                            // above.
                            add(
                                GameListItem(
                                    gameId = "2",
                                    title = "Sudoku",
                                    subtitle = "Super moeilijk",
                                    icon = GameIcon(src = "https://local.image", alt = "Game image sudoku")
                                )
                            )
                            // Running, gameId 3, appears only in this bundle and in the first
                            // featured list; it shares its subtitle with Sudoku.
                            add(
                                GameListItem(
                                    gameId = "3",
                                    title = "Running",
                                    subtitle = "Super moeilijk",
                                    icon = GameIcon(src = "https://local.image", alt = "Game image running")
                                )
                            )
                        }.toImmutableList(),
                    containsMoreItems = true
                )
            )

            // Bundle id 2 has only two items and containsMoreItems false, the counterpart to the
            // first bundle for previews of a bundle that ends here.
            add(
                GameShortBundle(
                    id = "2",
                    title = "Kerstspellen",
                    subtitle = "Spellen om te spelen met kerst",
                    trackingVariables = GameShortBundle.TrackingVariables("slug"),
                    items =
                        mutableListOf<GameListItem>().apply {
                            // This Bubble Shooter entry keeps gameId 1 but has a longer subtitle
                            // than elsewhere, so the same game shows different text depending on
                            // the collection, and longer text can be checked for wrapping.
                            add(
                                GameListItem(
                                    gameId = "1",
                                    title = "Bubble Shooter",
                                    subtitle = "Super leuk spel en we zijn aan het genieten!!!",
                                    icon = GameIcon(src = "https://local.image", alt = "Game image bubble shooter")
                                )
                            )
                            // Same Sudoku entry as in the playlists, unchanged.
                            add(
                                GameListItem(
                                    gameId = "2",
                                    title = "Sudoku",
                                    subtitle = "Super moeilijk",
                                    icon = GameIcon(src = "https://local.image", alt = "Game image sudoku")
                                )
                            )
                        }.toImmutableList(),
                    containsMoreItems = false
                )
            )
        }.toImmutableList()
    /**
     * Featured lists repeat the two bundle samples as GameList values, with the same titles, the
     * same items in the same order and the same longer subtitle in the second list. They carry no
     * id, subtitle or more-items flag, because GameList takes only a title, items and tracking
     * values.
     */
    val featured: ImmutableList<GameList> =
        mutableListOf<GameList>().apply {
            // Mirrors the first bundle: three games including Running.
            add(
                GameList(
                    title = "Nieuwe spellen",
                    mutableListOf<GameListItem>().apply {
                        // Built with the same fields as the matching bundle item, so a featured
                        // row and a bundle row can be compared with identical data.
                        add(
                            GameListItem(
                                gameId = "1",
                                title = "Bubble Shooter",
                                subtitle = "Super leuk spel",
                                icon = GameIcon(src = "https://local.image", alt = "Game image bubble shooter")
                            )
                        )
                        // Second entry, as in every other collection.
                        add(
                            GameListItem(
                                gameId = "2",
                                title = "Sudoku",
                                subtitle = "Super moeilijk",
                                icon = GameIcon(src = "https://local.image", alt = "Game image sudoku")
                            )
                        )
                        // Running gives this featured list one more item than any playlist, so the
                        // featured row holds three entries where the playlists hold two.
                        add(
                            GameListItem(
                                gameId = "3",
                                title = "Running",
                                subtitle = "Super moeilijk",
                                icon = GameIcon(src = "https://local.image", alt = "Game image running")
                            )
                        )
                    }.toImmutableList(),
                    trackingVariables = GameList.TrackingVariables("slug")
                )
            )

            // Mirrors the second bundle: two games, with the longer Bubble Shooter subtitle.
            add(
                GameList(
                    title = "Kerstspellen",
                    mutableListOf<GameListItem>().apply {
                        // Same longer subtitle as in the second bundle, which keeps the two
                        // representations of that collection in step.
                        add(
                            GameListItem(
                                gameId = "1",
                                title = "Bubble Shooter",
                                subtitle = "Super leuk spel en we zijn aan het genieten!!!",
                                icon = GameIcon(src = "https://local.image", alt = "Game image bubble shooter")
                            )
                        )
                        // Last item of the featured lists, so the second featured row ends with
                        // two entries.
                        add(
                            GameListItem(
                                gameId = "2",
                                title = "Sudoku",
                                subtitle = "Super moeilijk",
                                icon = GameIcon(src = "https://local.image", alt = "Game image sudoku")
                            )
                        )
                    }.toImmutableList(),
                    trackingVariables = GameList.TrackingVariables("slug")
                )
            )
        }.toImmutableList()

    /**
     * Smallest detail sample: the same game id, urn and info as detail, but a single variant
     * holding a single Idle publication, and isPushNotificationSupported set to false. Set against
     * detail, it covers a detail screen with one variant and one publication, and the case where
     * push support is off.
     */
    val detailMinimal =
            GameDetails(
                gameId = "1337",
                gameUrn = "urn:example:entertainment:games:game/1337",
                info =
                GameInformation(
                    title = "Checkers",
                    introduction = "Play checkers with your hand. It is fun to play. Do not use your feet.",
                    icon =
                    GameIcon(
                        src = "icon.png",
                        alt = "checkers"
                    )
                ),
                variants =
                GameVariants(
                    0,
                    items =
                    listOf(
                        GameVariant(
                            variantId = "2",
                            name = "Easy Peazy",
                            publications =
                            listOf(
                                GamePublicationItem(
                                    publicationId = "9588978978",
                                    name = "Rosa Allen",
                                    icon =
                                    GameIcon(
                                        src = "rosa.png",
                                        alt = "reformidans"
                                    ),
                                    largeIcon =
                                    GameIcon(
                                        src = "rosa.png",
                                        alt = "reformidans"
                                    ),
                                    spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                                    progressState = GamePublicationItem.ProgressState.Idle
                                )
                            )
                        )
                    )
                ),
                isPushNotificationSupported = false
            )

    /**
     * Four recently played options built with positional arguments; no type is declared, so the
     * property's type is inferred from toImmutableList as ImmutableList<RecentlyPlayedOptionItem>.
     */
    val recentlyPlayedOptionItems =
        mutableListOf<RecentlyPlayedOptionItem>().apply {
            // The second argument of this entry is far longer than in the other three, so a row
            // with text that may span two lines can be previewed.
            add(RecentlyPlayedOptionItem("perpetua", "Posse Long Title Maybe 2 lines", GameIcon("vidisse.png", "minim")))
            // GameIcon is called positionally here, so the first string is src and the second alt,
            // as in the named calls above.
            add(RecentlyPlayedOptionItem("quem", "Periculis", GameIcon("bibendum.png", "varius")))
            add(RecentlyPlayedOptionItem("quemy", "Periculise", GameIcon("bibendumz.png", "varius")))
            add(RecentlyPlayedOptionItem("quemy", "Kruiswoord", GameIcon("bibendumz1.png", "varius")))
        }.toImmutableList()
}
