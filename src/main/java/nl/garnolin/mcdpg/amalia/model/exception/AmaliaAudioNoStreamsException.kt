package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The audio source has no stream to play.
 */
class AmaliaAudioNoStreamsException : AmaliaException(
    exceptionName = "AmaliaAudioNoStreamsException",
    errorCode = ERROR_CODE_AUDIO_GENERAL_NO_STREAMS,
    isFatal = true,
)
