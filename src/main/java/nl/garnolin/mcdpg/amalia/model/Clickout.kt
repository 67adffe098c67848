package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * Fields are var, so hashCode and toHash change when a stored clickout is edited.
 */
@Serializable
data class Clickout(
    var title: String = "",
    var url: String = "",
    var timeOffsetMs: Long = 0
) : java.io.Serializable, Emittable {
    override fun toMap(): HashMap<String, Any> {
        return hashMapOf(
            "title" to title,
            "url" to url,
            "timeOffsetMs" to timeOffsetMs
        )
    }

    // Joins title, url and time offset into a single key
    fun toHash() = "$title:$url:$timeOffsetMs"
}
