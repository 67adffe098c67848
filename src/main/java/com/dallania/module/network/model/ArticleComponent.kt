/*
 * Base for article blocks: "componentType" maps to actionType, and uniqueId defaults to a random
 * UUID.
 */
package com.dallania.module.network.model

import app.feed.model.BlockType
import app.feed.model.UuidUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class ArticleComponent(
    @Json(name = "componentType") val actionType: BlockType,
    val uniqueId: String = UuidUtils.randomUuid(),
)
