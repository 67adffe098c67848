/*
 * Maps an icon name string to a drawable resource id in two steps: the private enum finds the
 * constant whose name string matches, then an exhaustive when picks that constant's drawable. A
 * name with no match yields 0, which callers such as Tag read as no icon. Because the when covers
 * every constant, adding an enum entry will not compile until it also gets a drawable branch.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.destination.video.ui.R

internal class VideoDestinationDrawableResIconFactory {

    @DrawableRes
    fun createFromName(name: String): Int {
        // Matching is exact and case-sensitive, so "Chevron" or " chevron" returns 0.
        return when (VideoDestinationIcon.lookup(name)) {
            null -> 0
            VideoDestinationIcon.Featured -> R.drawable.mcdpg_video_destination_ic_featured
            VideoDestinationIcon.Discover -> R.drawable.mcdpg_video_destination_ic_discover
            VideoDestinationIcon.Shows -> R.drawable.mcdpg_video_destination_ic_shows
            VideoDestinationIcon.Video -> R.drawable.mcdpg_video_destination_ic_video
            VideoDestinationIcon.Show -> R.drawable.mcdpg_video_destination_ic_show
            VideoDestinationIcon.Channel -> R.drawable.mcdpg_video_destination_ic_channel
            VideoDestinationIcon.Arrow -> R.drawable.mcdpg_video_destination_ic_arrow
            VideoDestinationIcon.Close -> R.drawable.mcdpg_video_destination_ic_close
            VideoDestinationIcon.Chevron -> R.drawable.mcdpg_video_destination_ic_chevron
            VideoDestinationIcon.Lock -> R.drawable.mcdpg_video_destination_ic_lock
        }
    }

    /**
     * Each constant carries its own match string. "show" and "shows" are separate entries, and
     * full equality keeps one from matching the other.
     */
    private enum class VideoDestinationIcon(private val lookupName: String) {
        Featured("featured"),
        Discover("discover"),
        Show("show"),
        Shows("shows"),
        Video("video"),
        Channel("channel"),
        Arrow("arrow"),
        Close("close"),
        Chevron("chevron"),
        Lock("lock")
        ;

        companion object {
            /**
             * values() builds a new array on each call, so the array is taken once and reused by
             * every lookup, which then scans its ten entries in order.
             */
            private val cachedValues = values()

            internal fun lookup(lookupName: String): VideoDestinationIcon? =
                cachedValues.firstOrNull { it.lookupName == lookupName }
        }
    }
}
