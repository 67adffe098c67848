package nl.garnolin.mcdpg.amalia.model.exception

/**
 * Grouping of error types.
 *
 * @property value string identifier of this error type.
 */
enum class ErrorType(val value: String) {
    AdError("adError"),
    AdLoadError("adLoad"),
    ConnectionError("connection"),
    ContentError("content"),
    DeviceError("device"),
    PlayerError("player"),
    RemoteError("remoteError"),
    Unexpected("unexpected"),
    Unknown("unknown");

    companion object {
        /**
         * Whether an error of this type should be considered a blocking error.
         * Ad errors are not blocking; all other types are.
         *
         * @return whether this error type is a blocking error type.
         */
        fun isBlocking(type: ErrorType): Boolean = when (type) {
            // Only the two ad types are non-blocking. Any new constant falls into else and counts
            // as blocking unless it is listed here.
            AdError -> false
            AdLoadError -> false
            else -> true
        }
    }
}
