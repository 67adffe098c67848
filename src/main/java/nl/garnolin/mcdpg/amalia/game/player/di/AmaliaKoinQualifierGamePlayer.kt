package nl.garnolin.mcdpg.amalia.game.player.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

/**
 * Koin qualifiers of the game player module
 */
object AmaliaKoinQualifierGamePlayer : AmaliaKoinQualifier {

    /**
     * Qualifier of the Json instance defined in the context of a Game module
     */
    val jsGamePolymorphicJson = AmaliaKoinQualifierGamePlayer.name("jsGameLenientJson")
}
