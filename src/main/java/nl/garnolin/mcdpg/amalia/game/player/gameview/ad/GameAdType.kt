/*
 * Ad kinds, each paired with the string value that identifies it.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

enum class GameAdType(val value: String) {
    Rewarded("reward"),
    Preroll("preroll")
}
