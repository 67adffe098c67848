package nl.garnolin.mcdpg.amalia.model.exception

/**
 * Builds a video backend error code by offsetting the given code.
 * "-1000" is the starting point of that range.
 *
 * @param errorCode The error code to be offset.
 */
internal fun buildVideoBackendErrorCode(errorCode: Int): Int {
    // For example, 404 becomes -1404. Inputs below 10000 stay above -11000, where the audio range
    // starts.
    return -1000 - errorCode
}

/**
 * Builds a config backend error code by offsetting the given code.
 * "-21000" is the starting point of that range.
 *
 * @param errorCode The error code to be offset.
 */
internal fun buildConfigBackendErrorCode(errorCode: Int): Int {
    // For example, 500 becomes -21500.
    return -21000 - errorCode
}

/**
 * Builds an audio backend error code by offsetting the given code.
 * "-11000" is the starting point of that range.
 *
 * @param errorCode The error code to be offset.
 */
internal fun buildAudioBackendErrorCode(errorCode: Int): Int {
    // For example, 404 becomes -11404. Inputs below 10000 stay above -21000, where the config
    // range starts.
    return -11000 - errorCode
}
