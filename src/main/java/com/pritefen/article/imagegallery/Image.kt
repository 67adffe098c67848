package com.pritefen.article.imagegallery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One picture of an article's image gallery: its URL and the caption and credit shown under it.
 * Parcelable so the gallery screen can be started with the article's images.
 */
@Parcelize
data class Image(
    val url: String,
    val caption: String?,
    val credit: String?
) : Parcelable
