package nl.garnolin.mcdpg.amalia.game.data.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier
import app.names.c_2

public object AmaliaKoinQualifierGameData : AmaliaKoinQualifier {
    /**
     * Bindings and lookups for the games HTTP client must use this same qualifier.
     */
    public val mcGamesHttpClient: c_2 = name("mcGamesHttpClient")
}
