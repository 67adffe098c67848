/*
 * Translates an IMA SDK AdError into the player's AmaliaPlayerError by matching its errorCode
 * against a fixed table of cases. Each case picks an ErrorType and an ErrorNames entry, while the
 * SDK message, a shared metadata map and the AdError itself as the exception are passed along
 * unchanged. Load-stage failures such as VAST parsing, redirects and timeouts land under
 * AdLoadError, while request, argument and playback failures land under AdError.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.state.ext

import com.google.ads.interactivemedia.v3.api.AdError

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaPlayerError
import nl.garnolin.mcdpg.amalia.model.exception.ErrorNames
import nl.garnolin.mcdpg.amalia.model.exception.ErrorType

/**
 * Keeps no state of its own: every branch builds a new AmaliaPlayerError from the same inputs, and
 * the else branch makes the when exhaustive.
 */
internal fun AdError.toAmaliaPlayerError(): AmaliaPlayerError {
    // Built once and shared by every branch, so each result carries the numeric code and the SDK
    // message under the keys "code" and "message". The message therefore appears both here and as
    // the error's own message.
    val metadata: MutableMap<String, Any?> = mutableMapOf(
        "code" to errorCodeNumber,
        "message" to message,
    )

    return when (errorCode) {
        // Empty VAST responses, network failures on the ads request and VAST load timeouts (below)
        // all collapse to the generic AD_LOAD_ERROR name, so callers can tell them apart only
        // through the numeric code in metadata.
        AdError.AdErrorCode.VAST_EMPTY_RESPONSE -> AmaliaPlayerError(
            ErrorType.AdLoadError,
            ErrorNames.AdLoadError.AD_LOAD_ERROR,
            message,
            metadata,
            exception = this,
        )

        AdError.AdErrorCode.ADS_REQUEST_NETWORK_ERROR -> AmaliaPlayerError(
            ErrorType.AdLoadError,
            ErrorNames.AdLoadError.AD_LOAD_ERROR,
            message,
            metadata,
            exception = this,
        )

        AdError.AdErrorCode.COMPANION_AD_LOADING_FAILED -> AmaliaPlayerError(
            ErrorType.AdLoadError,
            ErrorNames.AdLoadError.COMPANION_AD_LOADING_FAILED,
            message,
            metadata,
            exception = this,
        )

        AdError.AdErrorCode.FAILED_TO_REQUEST_ADS -> AmaliaPlayerError(
            ErrorType.AdError,
            ErrorNames.AdError.FAILED_TO_REQUEST_ADS,
            message,
            metadata,
            exception = this,
        )

        AdError.AdErrorCode.INTERNAL_ERROR -> AmaliaPlayerError(
            ErrorType.AdError,
            ErrorNames.AdError.INTERNAL_AD_ERROR,
            message,
            metadata,
            exception = this,
        )

        AdError.AdErrorCode.INVALID_ARGUMENTS -> AmaliaPlayerError(
            ErrorType.AdError,
            ErrorNames.AdError.INVALID_PARAMS,
            message,
            metadata,
            exception = this,
        )

        AdError.AdErrorCode.OVERLAY_AD_LOADING_FAILED -> AmaliaPlayerError(
            ErrorType.AdLoadError,
            ErrorNames.AdLoadError.OVERLAY_AD_LOADING_FAILED,
            message,
            metadata,
            exception = this,
        )

        // Overlay loading failures count as AdLoadError, but a failure while the overlay plays
        // counts as AdError.
        AdError.AdErrorCode.OVERLAY_AD_PLAYING_FAILED -> AmaliaPlayerError(
            ErrorType.AdError,
            ErrorNames.AdError.OVERLAY_AD_PLAYING_FAILED,
            message,
            metadata,
            exception = this,
        )

        AdError.AdErrorCode.PLAYLIST_NO_CONTENT_TRACKING -> AmaliaPlayerError(
            ErrorType.AdError,
            ErrorNames.AdError.PLAYLIST_NO_CONTENT_TRACKING,
            message,
            metadata,
            exception = this,
        )

        AdError.AdErrorCode.UNKNOWN_AD_RESPONSE -> AmaliaPlayerError(
            ErrorType.AdError,
            ErrorNames.AdError.UNKNOWN_AD_RESPONSE,
            message,
            metadata,
            exception = this,
        )

        // The else branch below yields this same type and name, so explicit UNKNOWN_ERROR and
        // unlisted codes look alike except for their code in metadata.
        AdError.AdErrorCode.UNKNOWN_ERROR -> AmaliaPlayerError(
            ErrorType.AdError,
            ErrorNames.AdError.UNKNOWN_ERROR,
            message,
            metadata,
            exception = this,
        )

        AdError.AdErrorCode.VAST_ASSET_NOT_FOUND -> AmaliaPlayerError(
            ErrorType.AdLoadError,
            ErrorNames.AdLoadError.VAST_ASSET_NOT_FOUND,
            message,
            metadata,
            exception = this,
        )

        AdError.AdErrorCode.VAST_LINEAR_ASSET_MISMATCH -> AmaliaPlayerError(
            ErrorType.AdLoadError,
            ErrorNames.AdLoadError.VAST_LINEAR_ASSET_MISMATCH,
            message,
            metadata,
            exception = this,
        )

        // A VAST load timeout maps to the generic AD_LOAD_ERROR, unlike VAST_MEDIA_LOAD_TIMEOUT
        // further down, which keeps its own name.
        AdError.AdErrorCode.VAST_LOAD_TIMEOUT -> AmaliaPlayerError(
            ErrorType.AdLoadError,
            ErrorNames.AdLoadError.AD_LOAD_ERROR,
            message,
            metadata,
            exception = this,
        )

        AdError.AdErrorCode.VAST_MALFORMED_RESPONSE -> AmaliaPlayerError(
            ErrorType.AdLoadError,
            ErrorNames.AdLoadError.VAST_MALFORMED_RESPONSE,
            message,
            metadata,
            exception = this,
        )

        AdError.AdErrorCode.VAST_MEDIA_LOAD_TIMEOUT -> AmaliaPlayerError(
            ErrorType.AdLoadError,
            ErrorNames.AdLoadError.VAST_MEDIA_LOAD_TIMEOUT,
            message,
            metadata,
            exception = this,
        )

        AdError.AdErrorCode.VAST_NONLINEAR_ASSET_MISMATCH -> AmaliaPlayerError(
            ErrorType.AdLoadError,
            ErrorNames.AdLoadError.VAST_NONLINEAR_ASSET_MISMATCH,
            message,
            metadata,
            exception = this,
        )

        AdError.AdErrorCode.VAST_TOO_MANY_REDIRECTS -> AmaliaPlayerError(
            ErrorType.AdLoadError,
            ErrorNames.AdLoadError.VAST_TOO_MANY_REDIRECTS,
            message,
            metadata,
            exception = this,
        )

        // Last explicit case; any code not listed above falls through to AdError with
        // UNKNOWN_ERROR, still keeping code and message in metadata.
        AdError.AdErrorCode.VIDEO_PLAY_ERROR -> AmaliaPlayerError(
            ErrorType.AdError,
            ErrorNames.AdError.VIDEO_PLAY_ERROR,
            message,
            metadata,
            exception = this,
        )

        else -> AmaliaPlayerError(
            ErrorType.AdError,
            ErrorNames.AdError.UNKNOWN_ERROR,
            message,
            metadata,
            this,
        )
    }
}
