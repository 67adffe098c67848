/*
 * Holds a chapter record whose JSON keys are capitalized, with the same key names set for both
 * Gson and kotlinx serialization.
 */
package nl.garnolin.mcdpg.amalia.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Name has no default, so kotlinx decoding fails without a "Name" key, while missing Id or
 * Position become empty strings.
 */
@Serializable
data class Chapter(
    @field:SerializedName("Id") @SerialName("Id") val id: String = "",
    @field:SerializedName("Name") @SerialName("Name") val name: String,
    @field:SerializedName("Position") @SerialName("Position") val position: String = "",
) : java.io.Serializable
