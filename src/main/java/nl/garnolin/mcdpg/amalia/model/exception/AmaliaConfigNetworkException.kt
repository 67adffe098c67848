package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The SDK configuration could not be fetched because the network failed.
 */
class AmaliaConfigNetworkException : AmaliaException(
    exceptionName = "AmaliaConfigNetworkException",
    errorCode = ERROR_CODE_CONFIG_BACKEND,
    isFatal = false,
)
