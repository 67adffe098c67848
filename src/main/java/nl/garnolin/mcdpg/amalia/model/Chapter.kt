package nl.garnolin.mcdpg.amalia.model

import kh.b_2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only name has no default, so decoding JSON without "Name" fails.
 */
@Serializable
data class Chapter(
    @field:b_2("Id") @SerialName("Id") val id: String = "",
    @field:b_2("Name") @SerialName("Name") val name: String,
    @field:b_2("Position") @SerialName("Position") val position: String = "",
) : java.io.Serializable
