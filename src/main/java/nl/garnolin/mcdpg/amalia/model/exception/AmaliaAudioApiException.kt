/*
 * Fatal audio backend error; a given response code picks the error code, else
 * ERROR_CODE_AUDIO_BACKEND.
 */
package nl.garnolin.mcdpg.amalia.model.exception

class AmaliaAudioApiException(val responseCode: Int? = null) : AmaliaException(
    exceptionName = "AmaliaAudioApiException",
    errorCode = responseCode?.let { buildAudioBackendErrorCode(it) } ?: ERROR_CODE_AUDIO_BACKEND,
    isFatal = true,
)
