/*
 * Holds the single action value Gson reads from page messages.
 */
package com.pritefen.mijnomgeving

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MijnOmgevingMessage(
    @SerializedName("mijn-omgeving-action")
    val action: String?
)
