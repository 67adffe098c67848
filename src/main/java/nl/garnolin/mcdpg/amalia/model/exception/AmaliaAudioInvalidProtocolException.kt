package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The audio stream uses a protocol the player cannot play.
 */
class AmaliaAudioInvalidProtocolException : AmaliaException(
    exceptionName = "AmaliaAudioInvalidProtocolException",
    errorCode = ERROR_CODE_AUDIO_GENERAL_INVALID_STREAM,
    isFatal = true,
)
