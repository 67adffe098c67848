/*
 * Models every snackbar-triggering outcome as a closed hierarchy of singleton events, grouped into
 * errors, favourite changes and bookmark changes, so a when over it needs no else branch.
 */
package app.snackbar

sealed class SnackbarEvent {
    object Error : SnackbarEvent()

    sealed class Favourite2 : SnackbarEvent() {
        sealed class FavouriteShow : Favourite2() {
            object ShowAdded : FavouriteShow()
            object ShowRemoved : FavouriteShow()
        }

        sealed class FavouriteSeries : Favourite2() {
            object SeriesAdded : FavouriteSeries()
            object SeriesRemoved : FavouriteSeries()
        }
    }

    sealed class PodcastBookmark : SnackbarEvent() {
        object ReadLaterAdded : PodcastBookmark()
        object ReadLaterRemoved : PodcastBookmark()
        object PodcastAdded : PodcastBookmark()
        object PodcastRemoved : PodcastBookmark()
    }
}
