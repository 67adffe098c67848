package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The audio may not be played in the user's region.
 */
class AmaliaAudioGeoException : AmaliaException(
    exceptionName = "AmaliaAudioGeoException",
    errorCode = ERROR_CODE_AUDIO_NOT_ALLOWED,
    isFatal = true,
)
