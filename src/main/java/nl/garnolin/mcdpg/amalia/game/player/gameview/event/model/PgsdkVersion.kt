/*
 * Holds a PGSDK version: either Unknown, or a known version string.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.event.model

internal sealed interface PgsdkVersion {
    object Unknown : PgsdkVersion
    data class Version(val number: String) : PgsdkVersion
}
