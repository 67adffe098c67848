/*
 * Holds one required text string as an open Content implementation.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class TextContent(
    val text: String
): Content
