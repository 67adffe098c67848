package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import androidx.annotation.Keep
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.contentype.Video

/**
 * Every video source, ads included, reports contentType Video. Being sealed, all subclasses sit in
 * this module and package.
 */
@Keep
sealed class VideoAmaliaMediaSource(type: String = TYPE_UNDEFINED) : AmaliaMediaSource(
    type,
    contentType = Video()
)
