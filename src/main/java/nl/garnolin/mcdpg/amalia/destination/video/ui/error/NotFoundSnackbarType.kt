/*
 * Categories of not-found snackbar, each mapped to a message by NotFoundSnackbarVisualsFactory.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.error

enum class NotFoundSnackbarType {
    Show,
    Playlist,
    Tag,
    Production,
    Misc,
}
