package nl.garnolin.mcdpg.amalia.video.ui.data.error

/**
 * A sealed class representing video UI exceptions.
 * This class serves as the base for different types of video-related exceptions.
 */
sealed class MCDPGVideoUiException(exception: Throwable) : Throwable(exception) {

    /**
     * Exception thrown when the requested video cannot be found.
     *
     * @param exception The original exception that triggered this [VideoNotFoundException].
     */
    class VideoNotFoundException(exception: Throwable) : MCDPGVideoUiException(exception)
}
