package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.contentype

/**
 * Content type of every video source, ads included.
 */
public class Video : ContentType {
    override val type: String = TYPE

    override fun equals(other: Any?): Boolean = other is Video

    override fun hashCode(): Int = type.hashCode()

    public companion object {
        public const val TYPE: String = "video"
    }
}
