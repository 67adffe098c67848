package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The audio could not be loaded because the network failed.
 */
class AmaliaAudioNetworkException : AmaliaException(
    exceptionName = "AmaliaAudioNetworkException",
    errorCode = ERROR_CODE_AUDIO_BACKEND,
    isFatal = true,
)
