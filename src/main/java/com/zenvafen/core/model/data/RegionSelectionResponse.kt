package com.zenvafen.core.model.data

import androidx.annotation.Keep
import kh.b_2

/**
 * Highlighted regions come as their own list, apart from the grouped sections.
 */
@Keep
data class RegionSelectionResponse(

    @b_2("sections")
    val sections: List<RegionSelectItem>,

    @b_2("highlighted")
    val highlighted: List<RegionNavigation>
)
