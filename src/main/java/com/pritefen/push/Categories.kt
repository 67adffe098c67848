/*
 * Gson model for the top-level "categories" JSON array, which is null when the key is absent.
 */
package com.pritefen.push

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Categories(
    @SerializedName("categories")
    val categories: List<Channels>?
) {

}
