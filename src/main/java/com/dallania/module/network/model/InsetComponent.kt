/*
 * An article block of type INSET whose nested components come from the JSON key "components".
 */
package com.dallania.module.network.model

import app.feed.model.BlockType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsetComponent(
    @Json(name = "components")
    val _components: List<ArticleComponent>?,
) : ArticleComponent(BlockType.INSET) {

  /**
   * Null or missing components become an empty list; this property sits outside the primary
   * constructor, so equals and copy ignore it.
   */
  val nonNullComponents: List<ArticleComponent> = _components ?: emptyList()
}
