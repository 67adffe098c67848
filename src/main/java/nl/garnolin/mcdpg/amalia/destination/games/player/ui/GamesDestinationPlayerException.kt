/*
 * Wraps a failure, naming the game, variant and publication ids in its message while keeping the
 * cause.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui

data class GamesDestinationPlayerException(
    val gameId: String,
    val variantId: String,
    val publicationId: String,
    override val cause: Throwable
) : Exception("Error related to: gameId $gameId, variantId $variantId, publicationId $publicationId", cause)
