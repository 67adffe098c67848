/*
 * Shop list teaser block of layout type SHOP. items turns a null or absent JSON items array into
 * an empty list.
 */
package com.dallania.module.network.model

import app.feed.model.TeaserLayoutType
import com.zenvafen.core.model.data.ShopListButton
import com.zenvafen.core.model.data.ShopListItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopListTeaser(
    val title: String?,
    val button: ShopListButton? = null,
    @Json(name = "items") val _items: List<ShopListItem>? = emptyList()
) : TeaserBlock(TeaserLayoutType.SHOP) {
    val items: List<ShopListItem> = _items ?: emptyList()
}
