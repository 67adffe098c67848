/*
 * Describes an image by URL, size and optional caption and credit; every field may be null, and
 * toBundle copies each one under its property name.
 */
package com.zenvafen.core.model.data

import android.os.Bundle
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Picture(
    val url: String?,
    val width: Int?,
    val height: Int?,
    val caption: String? = null,
    val credit: String? = null,
) {
    fun toBundle(): Bundle {
        return bundleOf(
            "url" to url,
            "width" to width,
            "height" to height,
            "caption" to caption,
            "credit" to credit,
        )
    }
}
