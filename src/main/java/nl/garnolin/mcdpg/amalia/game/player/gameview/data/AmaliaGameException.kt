/*
 * Sealed error hierarchy whose failures are stateless singletons, carried by Error events.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.data

sealed class AmaliaGameException : Exception() {
    object AdRewardRejected : AmaliaGameException()
}
