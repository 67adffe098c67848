package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The video could not be loaded because the network failed.
 */
class AmaliaVideoNetworkException : AmaliaException(
    exceptionName = "AmaliaVideoNetworkException",
    errorCode = ERROR_CODE_VIDEO_BACKEND,
    isFatal = true,
)
