/*
 * Models a deals banner teaser block laid out as DEALS_BANNER, with an optional title, theme,
 * action and list of ADTeaser items. Because it is a plain class, equality, hashing and toString
 * are written by hand over these four fields.
 */
package com.dallania.module.network.model

import app.feed.model.TeaserLayoutType
import com.zenvafen.core.model.data.PromoBannerAction
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DealsBannerTeaser(
    val title: String?,
    val theme: String?,
    val action: PromoBannerAction?,
    val items: List<ADTeaser>?
) : TeaserBlock(TeaserLayoutType.DEALS_BANNER) {

    /**
     * Equal only to another DealsBannerTeaser with equal title, theme, action and items; the
     * layout type passed to TeaserBlock is not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DealsBannerTeaser) return false
        if (title != other.title) return false
        if (theme != other.theme) return false
        if (action != other.action) return false
        if (items != other.items) return false
        return true
    }

    /**
     * Combines the same four fields with multiplier 31, counting null as 0, so equal objects get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (theme?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DealsBannerTeaser(title=$title, theme=$theme, action=$action, items=$items)"
    }
}
