/*
 * Holds the single library session shared by the service and the usecase.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.library

import androidx.media3.session.MediaLibraryService.MediaLibrarySession

class AmaliaMediaLibraryServiceState {
    var session: MediaLibrarySession? = null
}
