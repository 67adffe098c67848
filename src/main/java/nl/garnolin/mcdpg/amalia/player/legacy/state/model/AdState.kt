package nl.garnolin.mcdpg.amalia.player.legacy.state.model

import nl.garnolin.mcdpg.amalia.model.AdResponse
import nl.garnolin.mcdpg.amalia.model.Emittable

/**
 * Value object that contains the state of a running advertisement.
 *
 * It contains the known information available of the currently playing 'Ad' and can be emitted as a map.
 */
sealed class AdState : Emittable {
    /**
     * For differentiating between different [AdState]s (e.g. between [Idle], [Error] etc), we sometimes
     * need a [String] representation of the current state.
     */
    @Transient
    open var type: String = "undefined"

    /**
     * Indicates if the ad is playing or not.
     */
    var isPlaying = false

    /**
     * Indicates if the ad is muted.
     */
    var isMuted = false

    /**
     * The response of the ad.
     */
    var adResponse: AdResponse = AdResponse()

    /**
     * The relative progress as a [Progress] object.
     */
    var progress: Progress = Progress(Progress.Type.Ad)

    /**
     * The volume scale for ads
     */
    var volume = 1f

    /**
     * The current event the ad is on
     */
    var adEvent = AD_EVENT_UNKNOWN

    /**
     * Creates a clone of the current [AdState] object.
     *
     * @return A cloned [AdState]
     */
    fun clone() = when (this) {
        is Idle -> Idle().also { it.copy(this@AdState) }
        is Buffering -> Buffering().also { it.copy(this@AdState) }
        is Error -> Error(reason).also { it.copy(this@AdState) }
        is Completed -> Completed().also { it.copy(this@AdState) }
        is Fetching -> Fetching().also { it.copy(this@AdState) }
        is Ready -> Ready().also { it.copy(this@AdState) }
    }

    /**
     * Copies the properties from the given [from] object to the current [AdState] object.
     */
    fun copy(from: AdState) {
        // Only the shared fields are copied. type and Error's reason stay those of the receiving
        // instance, so Error.from(reason, prev) keeps its own reason and "Error" type even when
        // prev is another Error.
        isPlaying = from.isPlaying
        isMuted = from.isMuted
        // Plain reference assignment: the new state shares the same Progress and AdResponse
        // objects as from, so mutating one through either state is visible in both.
        progress = from.progress
        adResponse = from.adResponse
        volume = from.volume
        adEvent = from.adEvent
    }

    /**
     * Override [equals] to only check display relevant information.
     */
    override fun equals(other: Any?): Boolean {
        // Same instance is equal without comparing fields.
        if (this === other) return true
        // States of different subclasses are never equal, even with identical fields, and null is
        // never equal.
        if (javaClass != other?.javaClass) return false

        other as AdState

        // A field added to copy should also be compared here and hashed in hashCode, or two states
        // that differ only in it still compare equal.
        if (type != other.type) return false
        if (isPlaying != other.isPlaying) return false
        if (isMuted != other.isMuted) return false
        if (adResponse != other.adResponse) return false
        if (progress != other.progress) return false
        if (volume != other.volume) return false
        if (adEvent != other.adEvent) return false

        return true
    }

    /**
     * Return the hashcode of this object.
     */
    override fun hashCode(): Int {
        // Uses exactly the fields compared in equals, so equal states always hash equally. Each
        // step multiplies the running value by 31 and adds the next field's hash: with type hash
        // h, after isPlaying it is 31 * h + isPlaying.hashCode().
        var result = type.hashCode()
        result = 31 * result + isPlaying.hashCode()
        result = 31 * result + isMuted.hashCode()
        result = 31 * result + adResponse.hashCode()
        result = 31 * result + progress.hashCode()
        result = 31 * result + volume.hashCode()
        result = 31 * result + adEvent.hashCode()
        return result
    }

    /**
     * Creates a [HashMap] representation of the [AdState] which can be used in combination with emitting events.
     *
     * @return The current [AdState] object as a [HashMap] object.
     */
    override fun toMap(): HashMap<String, Any> = hashMapOf(
        "type" to type,
        "isPlaying" to isPlaying,
        "isMuted" to isMuted,
        "volume" to volume,
        "ad" to (adResponse.result?.toMap() ?: ""),

        "progress" to progress.toMap(),
        "adEvent" to adEvent
    )

    /**
     * Returns the [AdState] as a human readable representation.
     *
     * @return human readable [String] representation of [AdState]
     */
    override fun toString(): String = "MCDPGAdState(adEvent= $adEvent, type='$type', isPlaying=$isPlaying, isMuted=$isMuted, adResponse=$adResponse, progress=$progress, volume=$volume)"

    companion object {
        /**
         * Default adEvent for every new state until a value is set or copied in from a previous
         * state.
         */
        const val AD_EVENT_UNKNOWN = "UNKNOWN"
    }

    /**
     * [AdState] implementation which represents a media source which is buffering.
     */
    class Buffering : AdState() {
        /**
         * Each subclass fixes its own type and copy never overwrites it, so it distinguishes
         * states in equals, hashCode, toMap and toString.
         */
        override var type: String = "Buffering"

        /**
         * Companion object provided for [Buffering]
         */
        companion object {
            /**
             * Creates a [Buffering] object based on the properties of another [AdState] object.
             *
             * @param previousState The [AdState] object which contains the properties to use for creating a new [Buffering] object.
             *
             * @return A copy of the [Buffering] class with the properties from the given [previousState].
             */
            fun from(previousState: AdState) = Buffering().also { it.copy(previousState) }
        }
    }

    /**
     * [AdState] implementation which represents a media source which is 'Idle'.
     */
    class Idle : AdState() {
        override var type: String = "Idle"

        /**
         * Companion object provided for [Idle]
         */
        companion object {
            /**
             * Creates a [Idle] object based on the properties of another [AdState] object.
             *
             * @param previousState The [AdState] object which contains the properties to use for creating a new [Idle] object.
             *
             * @return A copy of the [Idle] class with the properties from the given [previousState].
             */
            fun from(previousState: AdState) = Idle().also { it.copy(previousState) }
        }
    }

    /**
     * [AdState] implementation which represents a media source which is in an error state.
     *
     * @property reason The reason what caused the error.
     */
    class Error(var reason: String) : AdState() {
        override var type: String = "Error"

        /**
         * Creates a [HashMap] representation of the [Error] object which can be used in combination with emitting
         * events.
         *
         * @return A [HashMap] representation of the [Error] object.
         */
        override fun toMap() = super.toMap().also {
            // Adds reason next to the base keys; "type" is already "Error" through the override.
            it["reason"] = reason
        }

        /**
         * Returns a human readable representation of the [Error] class.
         *
         * @return A [String] object which represents the [Error] object.
         */
        override fun toString(): String = "${super.toString()}, reason = $reason"

        /**
         * Companion object provided for [Error]
         */
        companion object {
            /**
             * Creates a [Error] object based on the given [reason] and properties of another [AdState] object.
             *
             * @param reason The reason why the error occurred.
             * @param previousState The [AdState] object which contains the properties to use for creating a new [Error] object.
             *
             * @return A copy of the [Error] class with the properties from the given [previousState].
             */
            fun from(reason: String, previousState: AdState) = Error(reason).also { it.copy(previousState) }
        }
    }

    /**
     * [AdState] implementation which represents an ad which is being fetched.
     */
    class Fetching : AdState() {
        override var type: String = "Fetching"

        /**
         * Companion object provided for [Fetching]
         */
        companion object {
            /**
             * Creates a [Fetching] object based on the properties of another [AdState] object.
             *
             * @param previousState The [AdState] object which contains the properties to use for creating a new [Fetching] object.
             *
             * @return A copy of the [Fetching] class with the properties from the given [previousState].
             */
            fun from(previousState: AdState) = Fetching().also { it.copy(previousState) }
        }
    }

    /**
     * [AdState] implementation which represents a media source which is not loading, not in an error state and not playing.
     */
    class Ready : AdState() {
        override var type: String = "Ready"

        /**
         * Companion object provided for [Ready]
         */
        companion object {
            /**
             * Creates a [Ready] object based on the properties of another [AdState] object.
             *
             * @param previousState The [AdState] object which contains the properties to use for creating a new [Ready] object.
             *
             * @return A copy of the [Ready] class with the properties from the given [previousState].
             */
            fun from(previousState: AdState) = Ready().also { it.copy(previousState) }
        }
    }

    /**
     * [AdState] implementation which represents a media source which is completed playing.
     */
    class Completed : AdState() {
        override var type: String = "Completed"

        /**
         * Companion object provided for [Completed]
         */
        companion object {
            /**
             * Creates a [Completed] object based on the properties of another [AdState] object.
             *
             * @param previousState The [AdState] object which contains the properties to use for creating a new [Completed] object.
             *
             * @return A copy of the [Completed] class with the properties from the given [previousState].
             */
            fun from(previousState: AdState) = Completed().also { it.copy(previousState) }
        }
    }
}
