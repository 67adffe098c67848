package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The video source has no usable URL.
 */
class AmaliaVideoInvalidUrlSourceException : AmaliaException(
    exceptionName = "AmaliaVideoInvalidUrlSourceException",
    errorCode = ERROR_CODE_VIDEO_GENERAL_INVALID_URL_SOURCE,
    isFatal = true,
)
