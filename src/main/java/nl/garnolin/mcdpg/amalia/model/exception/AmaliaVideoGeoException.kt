package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The video may not be played in the user's region.
 */
class AmaliaVideoGeoException : AmaliaException(
    exceptionName = "AmaliaVideoGeoException",
    errorCode = ERROR_CODE_VIDEO_NOT_ALLOWED,
    isFatal = true,
)
