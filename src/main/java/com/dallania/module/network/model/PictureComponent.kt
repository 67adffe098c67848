/*
 * An article block wrapping a nullable Picture, always tagged BlockType.PICTURE as its block type.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.Picture
import com.squareup.moshi.JsonClass
import app.feed.model.BlockType

@JsonClass(generateAdapter = true)
data class PictureComponent(
        val picture: Picture?
) : ArticleComponent(BlockType.PICTURE)
