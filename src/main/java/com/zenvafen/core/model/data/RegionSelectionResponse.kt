/*
 * The top-level region-selection payload: titled sections of regions, plus a separate highlighted
 * list.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RegionSelectionResponse(

    @SerializedName("sections")
    val sections: List<RegionSelectItem>,

    @SerializedName("highlighted")
    val highlighted: List<RegionNavigation>
)
