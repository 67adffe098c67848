/*
 * Bundle key shared by the factory, which writes the route, and the fragment, which reads it.
 */
package nl.garnolin.mcdpg.amalia.destination.games

internal object DestinationArgument {
    const val ROUTE = "ROUTE"
}
