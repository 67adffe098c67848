package com.pritefen.tvguide

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Represents a message sent from the web frontend running in a WebView.
 */
@Keep
data class DigitalPaperMessage(
    @SerializedName("type") val type: String?,

    /** We only care about the href. */
    @SerializedName("url") val url: String?,
)
