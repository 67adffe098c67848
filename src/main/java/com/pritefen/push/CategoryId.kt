/*
 * Gson model that holds only a "categoryId" string.
 */
package com.pritefen.push

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CategoryId(
    @SerializedName("categoryId")
    val categoryId: String
) {

}
