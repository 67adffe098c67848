/*
 * Turns a deep link string into a DeepLinkResult. A UriMatcher sorts the path into one of four
 * shapes: home, game details, game overlay or game selector. parse then reads path segments by
 * index. It takes the variant from the URI fragment and extra parameters from the query string. An
 * unmatched path or a missing segment yields null.
 */
package app.deeplink.games

import android.content.UriMatcher
import android.net.Uri
import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute

class DeepLinkParser {
    companion object {
        private const val ROUTE = 1
        private const val GAME_DETAILS = 2
        private const val GAME_OVERLAY = 3
        private const val GAME_SELECTOR = 4

        private const val PATH_GAME_SELECTOR_GENRE = "genre"
        private const val PATH_GAME_SELECTOR_GAME_SHORT = "g"
        private const val SEGMENT_DELIMITER = "~"

        private const val QUERY_PARAM_VARIANT = "variant"
    }

    /**
     * The codes 1 to 4 equal ROUTE, GAME_DETAILS, GAME_OVERLAY and GAME_SELECTOR, which parse
     * compares against. The authority wildcard accepts any host. The details pattern has four
     * segments and the selector pattern three, so they never match the same path.
     */
    private val uriMatcher: UriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        addURI("*", "fun", 1)
        addURI("*", "fun/spel/*/*", 2)
        addURI("*", "fun/spel/*/*/speel/*/*", 3)
        addURI("*", "fun/*/*", 4)
    }

    private val genrePattern: Regex by lazy {
        // The anchored pattern needs the prefix and then digits only. For example, genre7 gives
        // groups genre and 7, g12 gives g and 12, and gx1 does not match.
        Regex("^($PATH_GAME_SELECTOR_GENRE|$PATH_GAME_SELECTOR_GAME_SHORT)(\\d+)$")
    }

    /**
     * split always returns at least one element, so first() does not throw. A leading tilde, as in
     * ~abc, leaves an empty first piece, which becomes null.
     */
    private fun firstTildeSegment(s: String): String? =
        s.split(SEGMENT_DELIMITER).first().ifEmpty { null }

    private fun buildPublication(raw: String, uri: Uri): MCDPGGamesDestinationRoute.Details.Id.Publication {
        val params = parseQueryParams(uri)
        return MCDPGGamesDestinationRoute.Details.Id.Publication(raw, params)
    }

    /**
     * Keys whose value is null are dropped. For a repeated key, getQueryParameter returns only the
     * first value.
     */
    private fun parseQueryParams(uri: Uri): Map<String, String> =
        uri.queryParameterNames
            .mapNotNull { key -> uri.getQueryParameter(key)?.let { key to it } }
            .toMap()

    /**
     * The variant is read from the fragment, not the query. For example, #variant=abc&x=1 gives
     * abc, and a blank value gives null.
     */
    private fun getVariant(uri: Uri): String? {
        val fragmentParams = parseFragmentParams(uri)
        return fragmentParams[QUERY_PARAM_VARIANT]?.takeUnless { it.isBlank() }
    }

    private fun resolveGameSelector(segment: String, uri: Uri): DeepLinkResult.GameLink.GameSelector? {
        val match = genrePattern.find(segment) ?: return null
        val id = match.groupValues[2]
        return when (match.groupValues[1]) {
            PATH_GAME_SELECTOR_GENRE -> DeepLinkResult.GameLink.GameSelector.GenreSelector(
                id = id,
            )
            PATH_GAME_SELECTOR_GAME_SHORT -> DeepLinkResult.GameLink.GameSelector.GameSelectorWithParams(
                id = id,
                startParams = parseQueryParams(uri),
            )
            else -> null
        }
    }

    /**
     * Pieces without an equals sign are skipped. For a=b=c only the first two pieces are kept,
     * giving a to b. If a key repeats, associate keeps the last value.
     */
    private fun parseFragmentParams(uri: Uri): Map<String, String> {
        val fragment = uri.fragment ?: return emptyMap()
        return fragment.split("&")
            .filter { param -> param.contains("=") }
            .associate { param ->
                val splitParam = param.split("=")
                splitParam[0] to splitParam[1]
            }
    }

    fun parse(deepLink: String): DeepLinkResult? {
        val uri = Uri.parse(deepLink)
        val segments = uri.pathSegments
        return when (uriMatcher.match(uri)) {
            ROUTE -> DeepLinkResult.Route(MCDPGGamesDestinationRoute.Home)
            GAME_DETAILS -> {
                // For fun/spel/a/b the path segments are fun, spel, a and b, so index 3 gives b.
                val gameDetailsId = segments.getOrNull(3) ?: return null
                val gameVariantId = getVariant(uri)

                DeepLinkResult.Route(
                    MCDPGGamesDestinationRoute.Details.FromHome(
                        MCDPGGamesDestinationRoute.Details.Id(
                            gameDetailsId,
                            gameVariantId,
                        ),
                    ),
                )
            }
            GAME_OVERLAY -> {
                val gameDetailsId = segments.getOrNull(3) ?: return null
                val gameVariantId = getVariant(uri)

                // For fun/spel/a/b/speel/c/d, index 3 gives b and index 6 gives d. d becomes a
                // Publication carrying every query parameter.
                DeepLinkResult.Route(
                    MCDPGGamesDestinationRoute.Details.FromHome(
                        MCDPGGamesDestinationRoute.Details.Id(
                            gameDetailsId,
                            gameVariantId,
                            segments.getOrNull(6)?.let { buildPublication(it, uri) },
                        ),
                    ),
                )
            }
            GAME_SELECTOR -> {
                // For fun/x/g12~abc, index 2 is g12~abc, which is trimmed to g12 and resolved to
                // GameSelectorWithParams with id 12. A failure at any step returns null from
                // parse.
                val selector = segments.getOrNull(2)
                    ?.let(::firstTildeSegment)
                    ?.let { resolveGameSelector(it, uri) }
                    ?: return null

                DeepLinkResult.GameLink(selector)
            }
            else -> null
        }
    }
}
