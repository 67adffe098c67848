/*
 * Holds mid-roll entries and pre-roll and post-roll flags. Both Gson and kotlinx.serialization map
 * them to the same capitalized JSON keys, and absent fields default to empty or false.
 */
package nl.garnolin.mcdpg.amalia.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Monetization(

	@SerializedName("MidRolls")
	@SerialName("MidRolls")
	val midRolls: List<String> = emptyList(),

	@SerializedName("PostRoll")
	@SerialName("PostRoll")
	val postRoll: Boolean = false,

	@SerializedName("PreRoll")
	@SerialName("PreRoll")
	val preRoll: Boolean = false,

	) : java.io.Serializable
