/*
 * Maps platform messages to SnackbarEvents, and SnackbarEvents to SnackbarMessages holding a text
 * resource and an optional deeplink. Both mappings are exhaustive when expressions, so adding a
 * subtype forces a new branch. The read-later texts are chosen at call time from a remote-config
 * flag, so the same event can yield different text as that flag changes.
 */
package app.snackbar

import androidx.annotation.StringRes
import com.mecom.bd.nl.R
import app.remoteconfig.RemoteConfigUtils
import app.snackbar.SnackbarEvent.Favourite2.FavouriteSeries.SeriesAdded
import app.snackbar.SnackbarEvent.Favourite2.FavouriteSeries.SeriesRemoved
import app.snackbar.SnackbarEvent.Favourite2.FavouriteShow.ShowAdded
import app.snackbar.SnackbarEvent.Favourite2.FavouriteShow.ShowRemoved
import app.snackbar.SnackbarEvent.PodcastBookmark
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage

/**
 * Only ReadLaterAdded and PodcastAdded get a deeplink; every other event leaves it null.
 */
fun SnackbarEvent.toSnackbarMessage(): SnackbarMessage = when (this) {
    // With the listen-later flag on, this uses the same string as PodcastAdded but a different
    // deeplink path.
    PodcastBookmark.ReadLaterAdded -> SnackbarMessage(getReadLaterAddedStringRes(), absoluteUrl("/detail/lees-later"))
    PodcastBookmark.ReadLaterRemoved -> SnackbarMessage(getReadLaterRemovedStringRes())
    PodcastBookmark.PodcastAdded -> SnackbarMessage(stringRes = R.string.toast_message_article_save, deeplink = absoluteUrl("/detail/luister-later"))
    PodcastBookmark.PodcastRemoved -> SnackbarMessage(stringRes = R.string.toast_message_podcast_delete)
    ShowAdded -> SnackbarMessage(R.string.toast_message_favourite_video_show_added)
    ShowRemoved -> SnackbarMessage(R.string.toast_message_favourite_video_show_removed)
    SeriesAdded -> SnackbarMessage(R.string.toast_message_favourite_podcast_series_added)
    SeriesRemoved -> SnackbarMessage(R.string.toast_message_favourite_podcast_series_removed)
    SnackbarEvent.Error -> SnackbarMessage(R.string.toast_message_error)
}

/**
 * Prepends a fixed scheme and host, so url must start with a slash to form a valid address.
 */
private fun absoluteUrl(url: String) = "https://www.newspaper.example" + url

@StringRes
private fun getReadLaterAddedStringRes(): Int {
    return if (isListenLaterEnabled()) R.string.toast_message_article_save else R.string.added_read_later
}

@StringRes
private fun getReadLaterRemovedStringRes(): Int {
    return if (isListenLaterEnabled()) R.string.toast_message_article_delete else R.string.removed_read_later
}

/**
 * Reads the boolean "enabled" key of the FEATURE_LISTEN_LATER remote-config entry on every call,
 * with no caching here.
 */
private fun isListenLaterEnabled(): Boolean {
    return RemoteConfigUtils.getBooleanValue(
        "FEATURE_LISTEN_LATER",
        "enabled"
    )
}

/**
 * All three bookmark failures, including LoadFailure, collapse into the single Error event.
 */
fun MCDPGPlatformMessage.toSnackbarEvent(): SnackbarEvent = when (this) {
    is MCDPGPlatformMessage.PodcastBookmark.AddSuccess -> PodcastBookmark.PodcastAdded
    is MCDPGPlatformMessage.PodcastBookmark.RemoveSuccess -> PodcastBookmark.PodcastRemoved
    is MCDPGPlatformMessage.PodcastBookmark.AddFailure, is MCDPGPlatformMessage.PodcastBookmark.RemoveFailure, is MCDPGPlatformMessage.PodcastBookmark.LoadFailure -> SnackbarEvent.Error
    is MCDPGPlatformMessage.Favourite.Show.Added -> ShowAdded
    is MCDPGPlatformMessage.Favourite.Show.Removed -> ShowRemoved
    is MCDPGPlatformMessage.Favourite.Series.Added -> SeriesAdded
    is MCDPGPlatformMessage.Favourite.Series.Removed -> SeriesRemoved
}
