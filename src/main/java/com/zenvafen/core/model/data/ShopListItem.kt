/*
 * Shop list entry with title, prices, link and picture, convertible to a TeaserItem.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ShopListItem(
    val title: String?,
    val price: String?,
    val oldPrice: String?,
    val detailUrl: String?,
    val picture: Picture?,
) {

    /**
     * Fills detailUrl into two argument slots; every other slot not taken from this item is null
     * or false.
     */
    fun toTeaserItem(): TeaserItem = TeaserItem(
        null, title, null, null, null, detailUrl, null, picture, null, null,
        detailUrl, null, false, null, false, null, null, price, oldPrice, null,
        null, null, null, null, null
    )

    companion object
}
