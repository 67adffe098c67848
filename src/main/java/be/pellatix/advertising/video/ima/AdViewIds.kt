package be.pellatix.advertising.video.ima

import ads.banner.core.library.R

/**
 * View ids of the views the IMA ad manager adds.
 */
object AdViewIds {
    val adVideoContainer: Int = R.id.ads_ad_video_container
}
