/*
 * Groups drawable resource IDs for the video icons, each defaulting to a bundled drawable, so a
 * caller can replace a single icon through a named argument or copy.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.theme.icons

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.destination.video.ui.R

data class VideoDestinationIcons(
    @DrawableRes val feedback: Int = R.drawable.mcdpg_ic_feedback,
    @DrawableRes val premiumLabelListImage: Int = R.drawable.mcdpg_video_destination_list_premium,
    @DrawableRes val premiumLabelInlineImage: Int = R.drawable.mcdpg_video_destination_inline_premium,
)
