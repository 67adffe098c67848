/*
 * Holds the Koin string qualifier that tells the games HTTP client binding apart from others.
 */
package nl.garnolin.mcdpg.amalia.game.data.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier
import org.koin.core.qualifier.StringQualifier

public object AmaliaKoinQualifierGameData : AmaliaKoinQualifier {
    public val mcGamesHttpClient: StringQualifier = name("mcGamesHttpClient")
}
