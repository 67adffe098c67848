/*
 * Describes an image carousel teaser block whose fields are all optional, defaulting to an empty
 * image list and nulls; the block reports the IMAGE_CAROUSEL layout type.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ImageCarouselPictureItem
import com.squareup.moshi.JsonClass
import app.feed.model.TeaserLayoutType

@JsonClass(generateAdapter = true)
data class ImageCarouselTeaser(
    val imageList: List<ImageCarouselPictureItem>? = listOf(),
    val title: String? = null,
    val height: Int? = null,
    val id: String?=null,
) : TeaserBlock(TeaserLayoutType.IMAGE_CAROUSEL)
