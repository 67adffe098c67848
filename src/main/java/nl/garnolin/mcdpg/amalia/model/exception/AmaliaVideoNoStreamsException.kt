package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The video source has no stream to play.
 */
class AmaliaVideoNoStreamsException : AmaliaException(
    exceptionName = "AmaliaVideoNoStreamsException",
    errorCode = ERROR_CODE_VIDEO_GENERAL_NO_STREAMS,
    isFatal = true,
)
