/*
 * Maps access category strings to enum values, both through kotlinx serialization names and
 * through fromString, which share the constants in Name.
 */
package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ContentAccessCategory {
    @SerialName(Name.FREE)
    Free,
    @SerialName(Name.PAYWALL)
    PayWall,
    @SerialName(Name.LOGINWALL)
    LoginWall,
    ;

    companion object {
        val default = Free

        /**
         * Null or unrecognised strings, including other casing such as "free", fall back to Free.
         */
        fun fromString(s: String?) = when (s) {
            Name.FREE -> Free
            Name.PAYWALL -> PayWall
            Name.LOGINWALL -> LoginWall
            else -> default
        }
    }

    private object Name {
        const val FREE = "FREE"
        const val PAYWALL = "PAYWALL"
        const val LOGINWALL = "LOGINWALL"
    }
}
