/*
 * Non-fatal config backend error; without a response code the error code is
 * ERROR_CODE_CONFIG_BACKEND.
 */
package nl.garnolin.mcdpg.amalia.model.exception

class AmaliaConfigApiException(responseCode: Int? = null) : AmaliaException(
    exceptionName = "AmaliaConfigApiException",
    errorCode = responseCode?.let { buildConfigBackendErrorCode(it) } ?: ERROR_CODE_CONFIG_BACKEND,
    isFatal = false,
)
