/*
 * Sealed base for audio sources that fixes the content type to Audio and makes subclasses provide
 * a title, subtitle, image URL and metadata-available flag.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import androidx.annotation.Keep
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.contentype.Audio

@Keep
sealed class AudioAmaliaMediaSource(type: String = TYPE_UNDEFINED) : AmaliaMediaSource(
    type,
    contentType = Audio()
) {
    abstract val title: String?
    abstract val subtitle: String?
    abstract val imageUrl: String?
    abstract val isMetaDataAvailable: Boolean
}
