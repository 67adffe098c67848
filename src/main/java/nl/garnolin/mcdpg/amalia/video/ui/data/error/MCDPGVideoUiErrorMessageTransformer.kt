package nl.garnolin.mcdpg.amalia.video.ui.data.error

import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource

/**
 * Interface for transforming [MCDPGVideoUiException] into an error message.
 */
fun interface MCDPGVideoUiErrorMessageTransformer {
    /**
     * Transforms an [MCDPGVideoUiException] into an error message.
     *
     * @param exception The [MCDPGVideoUiException] that needs to be transformed into a message.
     * @param mediaSource The [VideoAmaliaMediaSource] associated with the video that caused the error.
     * @return The error message, or null to keep the default one.
     */
    fun transform(
        exception: MCDPGVideoUiException,
        mediaSource: VideoAmaliaMediaSource
    ): String?
}
