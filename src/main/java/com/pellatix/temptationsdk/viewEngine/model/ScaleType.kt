/*
 * Lists the image scale modes and maps each to an ImageView.ScaleType, e.g. fill to CENTER_CROP,
 * which scales the image to cover the view and crops the overflow.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.widget.ImageView

enum class ScaleType {
    center,
    fill,
    fit,
    stretch;

    fun toImageViewScaleType(): ImageView.ScaleType =
        when (this) {
            center -> ImageView.ScaleType.CENTER
            fill -> ImageView.ScaleType.CENTER_CROP
            fit -> ImageView.ScaleType.FIT_CENTER
            stretch -> ImageView.ScaleType.FIT_XY
        }
}
