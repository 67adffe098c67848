/*
 * Names one game variant and lists its publication items.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

data class GameVariant(
    val variantId: String,
    val name: String,
    val publications: List<GamePublicationItem>,
)
