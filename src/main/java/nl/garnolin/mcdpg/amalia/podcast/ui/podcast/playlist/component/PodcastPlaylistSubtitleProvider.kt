/*
 * Builds a playlist subtitle: non-empty text parts are joined with a separator string resource.
 * Premium playlists get an inline image appended as the last part. The image is a single space
 * character carrying an ImageSpan whose drawable resource comes from the settings.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import android.content.Context
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiSettings
import nl.garnolin.mcdpg.amalia.podcast.ui.R
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class PodcastPlaylistSubtitleProvider(
    private val settings: AmaliaPodcastUiSettings,
    private val context: Context
) {
    @Suppress("DEPRECATION")
    private fun createImageSpan(@DrawableRes drawableRes: Int): ImageSpan {
        val alignment =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                DynamicDrawableSpan.ALIGN_BASELINE
            } else {
                DynamicDrawableSpan.ALIGN_CENTER
            }
        return ImageSpan(context, drawableRes, alignment)
    }

    private fun createImageCharSequence(@DrawableRes imageRes: Int): CharSequence {
        val span = createImageSpan(imageRes)
        return SpannableStringBuilder().apply {
            val charSequenceStart = length
            append(' ')
            // The builder is new, so the span covers exactly the one space, from 0 to 1.
            setSpan(span, charSequenceStart, length, SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    fun provide(
        preImage: List<String>,
        isPremiumPlaylist: Boolean
    ): CharSequence {
        val labelRes = settings.premiumLabelInlineImage
        val image: CharSequence? = if (isPremiumPlaylist) {
            // A resource id of 0 means none was configured. The image is then logged as missing
            // and left out.
            if (labelRes != 0) {
                createImageCharSequence(labelRes)
            } else {
                log("Unable to display required image because no valid image resource was provided")
                null
            }
        } else {
            null
        }

        // For example, the parts "A", "" and "B" on a premium playlist give A, separator, B,
        // separator, image. Empty input with no image gives empty text.
        return (
            preImage
                .filter { it.isNotEmpty() } + listOfNotNull(image)
            ).joinTo(
                SpannableStringBuilder(),
                separator = context.getString(R.string.mcdpg_premium_label_separator)
            )
    }
}
