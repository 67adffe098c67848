/*
 * Pairs the list of game variants with an index for the selected one.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

data class GameVariants(
    val selectedVariantIndex: Int,
    val items: List<GameVariant>,
)
