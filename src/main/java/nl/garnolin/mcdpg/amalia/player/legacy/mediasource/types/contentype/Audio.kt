package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.contentype

/**
 * Content type of every audio source.
 */
public class Audio : ContentType {
    override val type: String = TYPE

    override fun equals(other: Any?): Boolean = other is Audio

    override fun hashCode(): Int = type.hashCode()

    public companion object {
        public const val TYPE: String = "audio"
    }
}
