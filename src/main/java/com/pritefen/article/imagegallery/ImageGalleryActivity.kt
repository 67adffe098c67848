package com.pritefen.article.imagegallery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.compose.AppTheme
import article.imagegallery.ImageGallery

/**
 * Full-screen gallery of an article's images, opened on the image the user tapped.
 */
class ImageGalleryActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val images: List<Image> = intent.getParcelableArrayListExtra<Image>(EXTRA_IMAGES).orEmpty()
        val page = intent.getIntExtra(EXTRA_PAGE, 0)
        setContent {
            AppTheme {
                ImageGallery(images = images, page = page)
            }
        }
    }

    companion object {
        private const val EXTRA_IMAGES = "images"
        private const val EXTRA_PAGE = "page"

        /**
         * Opens the gallery with all [images]; the pager starts at the image whose url is
         * [imageId], or at the first one when none matches.
         */
        fun start(activity: Activity, images: List<Image>, imageId: String) {
            val page = images.indexOfFirst { it.url == imageId }.coerceAtLeast(0)
            activity.startActivity(
                Intent(activity, ImageGalleryActivity::class.java)
                    .putParcelableArrayListExtra(EXTRA_IMAGES, ArrayList(images))
                    .putExtra(EXTRA_PAGE, page)
            )
        }
    }
}
