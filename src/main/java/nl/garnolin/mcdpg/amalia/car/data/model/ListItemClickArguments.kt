package nl.garnolin.mcdpg.amalia.car.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Data class representing the arguments of a clicked list item.
 * The listId identifies the list the clicked item belongs to.
 */
@Serializable
data class ListItemClickArguments(val episodeId: String, val position: Int, val listId: String, val maxItems: Int) {
    fun toJsonString(): String {
        return Json.encodeToString(this)
    }

    companion object {
        /**
         * Uses the default Json, so all four fields are required and unknown keys throw a
         * SerializationException; mirrors toJsonString.
         */
        fun fromJsonString(json: String): ListItemClickArguments {
            return Json.decodeFromString<ListItemClickArguments>(json)
        }
    }
}
