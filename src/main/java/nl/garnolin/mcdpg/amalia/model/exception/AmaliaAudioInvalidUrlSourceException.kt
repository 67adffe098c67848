package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The audio source has no usable URL.
 */
class AmaliaAudioInvalidUrlSourceException : AmaliaException(
    exceptionName = "AmaliaAudioInvalidUrlSourceException",
    errorCode = ERROR_CODE_AUDIO_GENERAL_INVALID_URL_SOURCE,
    isFatal = true,
)
