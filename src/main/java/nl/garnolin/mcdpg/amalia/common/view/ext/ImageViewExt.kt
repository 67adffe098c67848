package nl.garnolin.mcdpg.amalia.common.view.ext

import android.graphics.drawable.Drawable
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin

/**
 * Blur a drawable.
 * @param resourceId The drawable to blur.
 * @param radius The radius used for blurring.
 * @param sampling The sampling used for blurring.
 */
public fun ImageView.loadBlurredDrawable(
    resourceId: Int,
    radius: Int = 8,
    sampling: Int = 5
) {
    // Any exception from starting the load is swallowed, so the view stays as it was and the
    // caller never sees the error.
    try {
        Glide.with(this)
            .load(resourceId)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(radius, sampling)))
            .into(this)
    } catch (_: Exception) {
    }
}

/**
 * Public extension for loading a blurred image from a url in an ImageView.
 * @param url The url of the image to blur.
 * @param radius The radius used for blurring.
 * @param sampling The sampler used for blurring.
 */
public fun ImageView.loadBlurredUrl(
    url: String,
    radius: Int = 8,
    sampling: Int = 5
) {
    try {
        Glide.with(this)
            .load(url)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(radius, sampling)))
            .into(this)
    } catch (_: Exception) {
    }
}

/**
 * Fades out the current drawable, then shows [drawable] and fades it in,
 * each fade taking [alphaAnimationDuration] milliseconds.
 */
public fun ImageView.setDrawableAnimated(drawable: Drawable?, alphaAnimationDuration: Long = 150L) {
    // A null drawable leaves the current image and alpha untouched.
    if (drawable == null) return
    // Same instance: skip, so the image is not faded out and back in for no visible change.
    if (this.drawable == drawable) return

    this.startAnimation(AlphaAnimation(this.alpha, 0f).apply { this.duration = alphaAnimationDuration })
    // Runs on the main dispatcher because the view may only be changed from the UI thread.
    CoroutineScope(
        AmaliaKoinContext.instance.requireKoin("Inject koin instances")
            .get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
    ).launch {
        // Swap only after the fade-out ends; a full change takes twice the duration, 300 ms with
        // the default 150.
        delay(alphaAnimationDuration)
        this@setDrawableAnimated.setImageDrawable(drawable)
        this@setDrawableAnimated.startAnimation(
            AlphaAnimation(this@setDrawableAnimated.alpha, 1f).apply { this.duration = alphaAnimationDuration }
        )
    }
}

/**
 * Clear resources for this target.
 */
public fun ImageView.clear() {
    // Cancels any pending Glide load for this view and releases its resources.
    Glide.with(this).clear(this)
}

/**
 * Load a drawable in an ImageView.
 * @param resourceId The resourceId to load
 */
public fun ImageView.loadDrawable(resourceId: Int) {
    try {
        Glide.with(this)
            .load(resourceId)
            .into(this)
    } catch (_: Exception) {
    }
}

/**
 * Load an image from a url in an ImageView.
 * @param url The url to load
 */
public fun ImageView.loadUrl(url: String) {
    try {
        Glide.with(this)
            .load(url)
            .into(this)
    } catch (_: Exception) {
    }
}
