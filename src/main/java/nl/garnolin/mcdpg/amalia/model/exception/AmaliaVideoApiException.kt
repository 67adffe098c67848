package nl.garnolin.mcdpg.amalia.model.exception

/**
 * Always fatal. Without a responseCode, errorCode falls back to ERROR_CODE_VIDEO_BACKEND.
 */
class AmaliaVideoApiException(responseCode: Int? = null) : AmaliaException(
    exceptionName = "AmaliaVideoApiException",
    errorCode = responseCode?.let { buildVideoBackendErrorCode(it) } ?: ERROR_CODE_VIDEO_BACKEND,
    isFatal = true,
)
