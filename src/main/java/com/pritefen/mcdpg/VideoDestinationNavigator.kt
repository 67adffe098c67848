/*
 * Routes video destination requests to podcast screens through MainActivity's navController,
 * opening either the podcasts menu or a show passed under the showId argument.
 */
package com.pritefen.mcdpg

import android.app.Activity
import androidx.core.os.bundleOf
import com.pritefen.MainActivity
import com.mecom.bd.nl.R
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.MCDPGVideoDestinationRouter

class VideoDestinationNavigator internal constructor() : MCDPGVideoDestinationRouter {
    override fun openPodcastDestination(activity: Activity) {
        // For any other activity type, the request is a silent no-op.
        if (activity !is MainActivity) return
        activity.navController.navigate(R.id.menu_podcasts)
    }

    override fun openPodcastShow(activity: Activity, id: String) {
        if (activity !is MainActivity) return
        activity.navController.navigate(R.id.podcast_from_video, bundleOf("showId" to id))
    }
}
