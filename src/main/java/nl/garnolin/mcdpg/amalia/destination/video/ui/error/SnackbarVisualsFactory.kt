/*
 * Chooses snackbar visuals for any throwable. Video-destination not-found exceptions are mapped to
 * a NotFoundSnackbarType and built by NotFoundSnackbarVisualsFactory with a go-back action. Every
 * other error goes to the shared AmaliaSnackbarVisualsFactory. ErrorSnackbarLauncher resolves this
 * class from Koin and calls createFrom with each non-null error.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.error

import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.KeywordNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.PageNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.PlaylistNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.ProductionNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.SegmentNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.ShowNotFoundException
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error.VideoDestinationDataNotFoundException

class SnackbarVisualsFactory(
    private val visualsFactory: AmaliaSnackbarVisualsFactory,
    private val notFoundVisualsFactory: NotFoundSnackbarVisualsFactory,
) {

    /**
     * This expression-bodied when has no else branch, so it compiles only because the exception
     * hierarchy is sealed. Adding a subtype therefore forces a new branch here.
     */
    private fun VideoDestinationDataNotFoundException.toSnackbarType() = when (this) {
        is ShowNotFoundException -> NotFoundSnackbarType.Show
        is PlaylistNotFoundException -> NotFoundSnackbarType.Playlist
        is ProductionNotFoundException -> NotFoundSnackbarType.Production
        is SegmentNotFoundException, is KeywordNotFoundException -> NotFoundSnackbarType.Tag
        // PageNotFoundException is matched by equality rather than is, so it is a singleton
        // object. Misc also resolves to the page-not-found message.
        PageNotFoundException -> NotFoundSnackbarType.Misc
    }

    fun createFrom(e: Throwable): AmaliaSnackbarVisuals {
        // For example, a ShowNotFoundException becomes Show and yields the show-not-found message
        // with a go-back label. Any non-not-found throwable falls through to visualsFactory.
        return when (e) {
            is VideoDestinationDataNotFoundException ->
                notFoundVisualsFactory.create(e.toSnackbarType())

            else ->
                visualsFactory.createFrom(e)
        }
    }
}
