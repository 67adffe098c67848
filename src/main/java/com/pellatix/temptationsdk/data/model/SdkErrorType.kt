package com.pellatix.temptationsdk.data.model

/**
 * Kind of failure reported to ResolveDelegate.error and GetIdsDelegate.error.
 */
enum class SdkErrorType {
    /** The SDK is not set up correctly (missing or invalid parameters). */
    CONFIGURATION_ERROR,

    /** An unexpected error inside the SDK. */
    LIBRARY_ERROR,

    /** The service answered with something that could not be parsed. */
    PARSE_RESPONSE_ERROR,

    /** The service could not be reached or answered with an error. */
    SERVICE_ERROR,
}
