/*
 * Defines the events sent to the game view. The serializable objects and data class are encoded
 * through the sealed interface's polymorphic serializer, each tagged by its @SerialName. InitGame
 * instead goes out as a flattened action.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.event.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.FlattenedActionDataSerializable

@Serializable
internal sealed interface TransmittableGameEvent {

    @Serializable
    @SerialName("ISAPP")
    object SetIsApp : TransmittableGameEvent

    @Serializable
    @SerialName("PGSDKVERSIONREQUEST")
    object RequestPgsdkVersion : TransmittableGameEvent

    @Serializable
    @SerialName("ADBREAKENDED")
    data class AdBreakEnded(val type: Type) : TransmittableGameEvent {
        @Serializable
        enum class Type {
            /**
             * The enum is encoded by these names, so RewardGranted is written as reward-granted.
             */
            @SerialName("reward-granted")
            RewardGranted,

            @SerialName("reward-rejected")
            RewardRejected
        }
    }

    // Not part of the sealed serializer; sent as a flattened action with the start params as its data.
    data class InitGame(val startParams: JsonObject) : FlattenedActionDataSerializable(), TransmittableGameEvent {
        override val actionKey = "INVOKESTARTPARAMS"
        /**
         * The start params are passed through unchanged as the action's data.
         */
        override val jsonData: JsonObject = startParams
    }
}
