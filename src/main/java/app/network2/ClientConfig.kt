package app.network2

/**
 * Settings of one API client: where it points, how long it waits and which headers it sends.
 */
interface ClientConfig {
    fun getBaseUrl(): String

    /** Connect, read and write timeout in milliseconds. */
    fun getTimeout(): Long

    /** Headers added to every request, or null for none. */
    fun getHeaders(): List<Pair<String, String>>?
}
