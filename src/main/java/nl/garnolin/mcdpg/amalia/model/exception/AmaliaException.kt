/*
 * Base class for the library's emittable errors. Each one carries an integer error code and a
 * fatal flag, and builds its exception message from both. It exposes the two values through toMap,
 * which subclasses extend with extra keys. The companion object groups the error-code constants by
 * area.
 */
package nl.garnolin.mcdpg.amalia.model.exception

import nl.garnolin.mcdpg.amalia.model.Emittable

open class AmaliaException(
    exceptionName: String,
    val errorCode: Int,
    val isFatal: Boolean
) : Exception(
    "${(if (isFatal) "Fatal" else "")}${exceptionName}($errorCode)"
), Emittable {

    override fun toMap(): HashMap<String, Any?> = hashMapOf(
        "errorcode" to this.errorCode,
        "isFatal" to this.isFatal
    )

    /**
     * Prints the map of code and fatal flag rather than the exception message built above.
     */
    override fun toString() = toMap().toString()

    companion object {
        const val ERROR_CODE_VIDEO_BACKEND = -1000
        const val ERROR_CODE_VIDEO_NOT_ALLOWED = -2000
        const val ERROR_CODE_VIDEO_PLAYBACK = -3000
        // Derived value: -3000 - 7 = -3007.
        const val ERROR_CODE_VIDEO_PLAYBACK_HTTP_NOT_FOUND = ERROR_CODE_VIDEO_PLAYBACK - 7
        const val ERROR_CODE_VIDEO_ADS = -4000
        const val ERROR_CODE_VIDEO_GENERAL_NO_STREAMS = -5001
        const val ERROR_CODE_VIDEO_GENERAL_INVALID_URL_SOURCE = -5002
        const val ERROR_CODE_VIDEO_GENERAL_INVALID_STREAM = -5003
        const val ERROR_CODE_AUDIO_GENERAL_NO_STREAMS = -15001
        const val ERROR_CODE_AUDIO_GENERAL_INVALID_URL_SOURCE = -15002
        const val ERROR_CODE_AUDIO_GENERAL_INVALID_STREAM = -15003
        const val ERROR_CODE_AUDIO_BACKEND = -11000
        const val ERROR_CODE_AUDIO_NOT_ALLOWED = -12000
        const val ERROR_CODE_AUDIO_PLAYBACK = -13000
        const val ERROR_CODE_CONFIG_BACKEND = -21000
        const val ERROR_CODE_AMALIA_INTERNAL = -30000
    }
}
