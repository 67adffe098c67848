/*
 * Groups regions under one header; Gson fills name from the JSON "header" key.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RegionSelectItem(

    @SerializedName("header")
    val name: String,

    @SerializedName("regions")
    val regions: List<RegionNavigation>
)
