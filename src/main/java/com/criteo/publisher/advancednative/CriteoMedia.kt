package com.criteo.publisher.advancednative

import androidx.annotation.Keep
import com.criteo.publisher.annotation.Internal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URL

/**
 * Representation of a native ad media. It can be used to get the image Url to show it in a UI.
 */
@JsonClass(generateAdapter = true)
@Keep
data class CriteoMedia(

    /** The url of the image. */
    @Json(name = "imageUrl")
    @Internal("AdMob Adapter")
    val imageUrl: URL
) {

  companion object {

    /**
     * Exposes create as a static method so Java callers need not go through the Companion
     * instance.
     */
    @JvmStatic
    fun create(url: URL): CriteoMedia = CriteoMedia(url)

  }
}
