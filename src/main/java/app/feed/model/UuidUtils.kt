package app.feed.model

import java.util.UUID

object UuidUtils {

    /**
     * Returns a fresh random version 4 UUID as a 36-character string.
     */
    fun randomUuid(): String = generateUuid()

    /**
     * Generates a new random UUID in string form.
     */
    private fun generateUuid(): String = UUID.randomUUID().toString()
}
