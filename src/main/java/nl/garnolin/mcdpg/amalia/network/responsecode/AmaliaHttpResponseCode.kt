package nl.garnolin.mcdpg.amalia.network.responsecode

/**
 * HTTP status codes as the SDK's clients report them.
 */
object AmaliaHttpResponseCode {
    /**
     * The classes of status codes (RFC 9110, section 15).
     */
    object Class {
        /**
         * 4xx: the request was wrong (not found, gone, unprocessable...).
         */
        fun isClientError(code: Int): Boolean = code in 400..499
    }
}
