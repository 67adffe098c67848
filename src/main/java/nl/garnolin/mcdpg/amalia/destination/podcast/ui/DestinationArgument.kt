/*
 * Holds the bundle keys that the factory writes and the fragment reads.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui

internal object DestinationArgument {
    const val ROUTE = "ROUTE"
    const val THEMETYPE = "THEMETYPE"
}
