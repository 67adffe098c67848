package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * Represents the authentication level of the user.
 *
 * @property level the numeric value of the authentication level
 * @property name the human-readable name of the authentication level
 * @constructor creates a new instance of [AuthLevel]
 */
@Serializable
sealed class AuthLevel(
    private val level: Int,
    val name: String
) {

    /**
     * Subclasses do not override equals, so two Free() instances are not ==. compareTo is not an
     * operator, so compare levels through it, ordered Free 0, Auth 1, Subscribed 2.
     */
    companion object {
        const val FREE: String = "free"
        const val AUTH: String = "authenticated"
        const val SUBSCRIBED: String = "subscribed"

        /**
         * Matching is exact and case-sensitive. Null, unknown names and other casings all fall
         * back to Free, the lowest level.
         */
        fun fromName(name: String?): AuthLevel = when (name) {
            AUTH -> Auth()
            SUBSCRIBED -> Subscribed()
            else -> Free()
        }
    }

    /**
     * Compares this [AuthLevel] object with the specified [other] for order.
     * Returns zero if this object is equal to the specified [other] object, a negative number if it's less
     * than [other], or a positive number if it's greater than [other].
     *
     * @param other the [AuthLevel] object to compare to
     * @return a negative integer, zero, or a positive integer as this [AuthLevel] object is less than, equal to, or greater
     *         than the specified [other] object
     */
    fun compareTo(other: AuthLevel): Int = level.compareTo(other.level)

    /**
     * Represents the "free" authentication level.
     */
    class Free : AuthLevel(0, FREE)

    /**
     * Represents the "authenticated" authentication level.
     */
    class Auth : AuthLevel(1, AUTH)

    /**
     * Represents the "subscribed" authentication level.
     */
    class Subscribed : AuthLevel(2, SUBSCRIBED)
}
