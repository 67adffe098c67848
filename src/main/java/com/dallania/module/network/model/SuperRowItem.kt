/*
 * Row section model with optional title and items; its parent type is always SUPER_ROW.
 */
package com.dallania.module.network.model

import app.feed.model.MenuSectionType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuperRowItem(
    val title: String? = null,

    val items: List<RowItem>? = emptyList()
) : SuperMenuBasic(
    type = MenuSectionType.SUPER_ROW
)
