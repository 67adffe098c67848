/*
 * Holds the bundle key under which the fragment's starting route travels.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui

internal object DestinationArgument {
    internal const val ROUTE = "ROUTE"
}
