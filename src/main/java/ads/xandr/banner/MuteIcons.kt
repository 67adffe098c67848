package ads.xandr.banner

import ads.banner.core.library.R

/**
 * Drawables shown by a native video ad's mute button when the template gives no icon of its own.
 */
object MuteIcons {
    val MUTED: Int = R.drawable.ads_ic_volume_off
    val UNMUTED: Int = R.drawable.ads_ic_volume_on
}
