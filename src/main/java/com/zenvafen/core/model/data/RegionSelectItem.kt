package com.zenvafen.core.model.data

import androidx.annotation.Keep
import kh.b_2

/**
 * Here name carries the "header" key rather than "name".
 */
@Keep
data class RegionSelectItem(

    @b_2("header")
    val name: String,

    @b_2("regions")
    val regions: List<RegionNavigation>
)
