/*
 * Classifies a Media3 PlaybackException into an AmaliaPlayerError by its ExoPlaybackException
 * type. Three locals start as unknown and each branch overwrites them, so any case without a
 * match, including a PlaybackException that is not an ExoPlaybackException (its type then reads
 * null), yields Unknown with an empty message. Only the source branch fills metadata, with HTTP
 * status details.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.state.ext

import androidx.annotation.OptIn
import androidx.media3.common.PlaybackException
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import java.net.HttpURLConnection

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaPlayerError
import nl.garnolin.mcdpg.amalia.model.exception.ErrorNames
import nl.garnolin.mcdpg.amalia.model.exception.ErrorType

@OptIn(UnstableApi::class)
internal fun PlaybackException.toAmaliaPlayerError(): AmaliaPlayerError {
    var message: String? = null
    var errorName: ErrorNames.ErrorName = ErrorNames.Unknown.UNKNOWN
    var errorType: ErrorType = ErrorType.Unknown
    val metadata: MutableMap<String, Any?> = mutableMapOf()

    when ((this as? ExoPlaybackException)?.type) {
        ExoPlaybackException.TYPE_SOURCE -> {
            errorType = ErrorType.ContentError
            errorName = ErrorNames.ContentError.UNRECOGNIZED_MEDIA_FORMAT
            message = this.message

            if (this.cause is HttpDataSource.InvalidResponseCodeException) {
                val httpError = this.cause as HttpDataSource.InvalidResponseCodeException
                // Both 403 and 451 responses become NOT_ALLOWED. Any other HTTP code keeps
                // UNRECOGNIZED_MEDIA_FORMAT but still records status details; for example, a 404
                // stores statusCode 404 and its response message, or an empty string if there is
                // none.
                if (httpError.responseCode.let { it == HttpURLConnection.HTTP_FORBIDDEN || it == 451 }) {
                    errorName = ErrorNames.ContentError.NOT_ALLOWED
                }
                metadata["statusCode"] = httpError.responseCode
                metadata["statusMessage"] = httpError.responseMessage.orEmpty()
            }
        }

        ExoPlaybackException.TYPE_RENDERER -> {
            // Explicit cast so that rendererException can be read, because matching the constant
            // type in the when subject does not smart-cast this.
            this as ExoPlaybackException
            errorType = ErrorType.DeviceError
            val cause = this.rendererException
            // Only decoder initialization failures get a message and name; other renderer errors
            // stay DeviceError with UNKNOWN and an empty message.
            if (cause is MediaCodecRenderer.DecoderInitializationException) {
                // Special case for decoder initialization failures.
                when {
                    // Order matters: this case also has no codec name, so it must come before the
                    // next one or query failures would be reported as a missing decoder.
                    cause.codecInfo?.name == null && cause.cause is MediaCodecUtil.DecoderQueryException -> {
                        message = "Error querying decoders"
                        errorName = ErrorNames.DeviceError.QUERYING_DECODERS_FAILED
                    }
                    cause.codecInfo?.name == null -> {
                        if (cause.secureDecoderRequired) {
                            message = "This device does not provide a secure decoder for ${cause.mimeType}"
                            errorName = ErrorNames.DeviceError.NO_SECURE_DECODER
                        } else {
                            message = "This device does not provide a decoder for ${cause.mimeType}"
                            errorName = ErrorNames.DeviceError.NO_DECODER
                        }
                    }
                    else -> {
                        errorName = ErrorNames.DeviceError.INSTANTIATING_DECODER_FAILED
                        message = "Unable to instantiate decoder ${cause.codecInfo?.name}"
                    }
                }
            }
        }

        ExoPlaybackException.TYPE_REMOTE -> {
            errorType = ErrorType.RemoteError
            errorName = ErrorNames.RemoteError.REMOTE_ERROR
            message = this.localizedMessage
        }

        2004 -> {
            errorType = ErrorType.DeviceError
            errorName = ErrorNames.DeviceError.MEMORY
            message = this.message
        }

        ExoPlaybackException.TYPE_UNEXPECTED -> {
            errorType = ErrorType.Unexpected
            errorName = ErrorNames.Unexpected.UNEXPECTED
            message = this.localizedMessage
        }
    }

    // A null message, as from unmatched renderer errors or unmatched types, is replaced by an
    // empty string, and the exception itself is always attached.
    return AmaliaPlayerError(
        errorType,
        errorName,
        message ?: "",
        metadata,
        this,
    )
}
