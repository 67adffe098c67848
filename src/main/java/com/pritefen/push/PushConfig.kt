/*
 * Gson wrapper that reads a nullable Categories value from the "pushConfig" key.
 */
package com.pritefen.push

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PushConfig(
    @SerializedName("pushConfig")
    val pushConfig: Categories?
)
