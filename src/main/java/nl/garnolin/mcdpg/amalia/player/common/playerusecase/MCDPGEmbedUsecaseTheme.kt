/*
 * Holds mutable default hex colors that EmbedUsecase.createDefault copies when it runs.
 */
package nl.garnolin.mcdpg.amalia.player.common.playerusecase

object MCDPGEmbedUsecaseTheme {
    var primaryColor = "#FFFFFF"
    var iconColor = "#000000"
    var authPrimaryColor = "#FED80A"
    var authIconColor = "#000000"
    var subscribedPrimaryColor = "#FED80A"
    var subscribedIconColor = "#000000"
}
