/*
 * Wraps an ordered, immutable list of short bundles as one value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

data class GameShortBundles(val shortBundles: ImmutableList<GameShortBundle>)
