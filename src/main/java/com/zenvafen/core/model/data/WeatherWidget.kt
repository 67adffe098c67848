/*
 * Gson-mapped weather widget record that declares six String fields.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "type" fills the name property, so the property can be renamed without changing the
 * payload.
 */
@Keep
data class WeatherWidget(
	@SerializedName("type") val name: String,
	@SerializedName("temperature") val temperature: String,
	@SerializedName("minimum") val minimum: String,
	@SerializedName("maximum") val maximum: String,
	@SerializedName("icon") val icon: String,
	@SerializedName("location") val location: String,
)
