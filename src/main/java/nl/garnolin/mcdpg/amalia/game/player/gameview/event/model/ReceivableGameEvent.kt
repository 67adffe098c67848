/*
 * Describes the events a game can send to the player, as a sealed set that kotlinx.serialization
 * decodes polymorphically, choosing each subtype by its serial name. Data classes carry payload
 * fields, and objects stand for events without one.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.event.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed interface ReceivableGameEvent {
    @Serializable
    @SerialName("GAMERESULT")
    data class GameResult(
        val value: String,
        val unit: String,
        val rank: String? = null,
    ) : ReceivableGameEvent

    @Serializable
    @SerialName("GOTOARTICLE")
    data class GoToArticle(
        val url: String,
    ) : ReceivableGameEvent

    @Serializable
    @SerialName("OPENLINK")
    data class OpenLink(
        val url: String,
    ) : ReceivableGameEvent

    @Serializable
    @SerialName("SHARE")
    data class Share(
        val text: String,
        val config: Map<String, String>,
    ) : ReceivableGameEvent

    @Serializable
    @SerialName("PGSDKVERSIONRESPONSE")
    data class PgsdkVersionResponse(
        val pgsdkVersion: String,
    ) : ReceivableGameEvent {
        // Serialized, but derived from pgsdkVersion and left out of equals/hashCode/copy
        val version: PgsdkVersion = PgsdkVersion.Version(pgsdkVersion)
    }

    @Serializable
    @SerialName("GAMESHARE")
    data class LegacyShare(
        val text: String,
    ) : ReceivableGameEvent

    @Serializable
    @SerialName("GAMEADBREAK")
    data class StartAdBreak(
        val type: String,
    ) : ReceivableGameEvent

    @Serializable
    @SerialName("GAMESTARTED")
    object GameStarted : ReceivableGameEvent

    @Serializable
    @SerialName("GAMECOMPLETED")
    object Completed : ReceivableGameEvent

    @Serializable
    @SerialName("GAMEREFRESH")
    object Refresh : ReceivableGameEvent

    object Unknown : ReceivableGameEvent
}
