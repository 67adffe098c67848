/*
 * Holds named Koin qualifiers, built with name(), that pick out this module's bffHttpClient and
 * json bindings.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

object AmaliaKoinQualifierGamesDestinationData : AmaliaKoinQualifier {

    val bffHttpClient = name("bffHttpClient")

    val json = name("json")
}
