/*
 * Routes podcast navigation requests to a NavController while the owning lifecycle is started.
 * onStart registers this instance with the PodcastNavigator singleton and onStop clears it, so
 * openMyList calls reach the controller only between those two events.
 */
package com.pritefen.readlater.destinationnavigator

import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.mecom.bd.nl.R
import androidx.navigation.NavController

class DestinationNavigatorObserver(
    private val navController: NavController
) : DefaultLifecycleObserver {

    private fun setPodcastsTabActive(isActive: Boolean) {
        val bundle = bundleOf("podcasts_tab_active" to isActive)
        navController.navigate(
            R.id.read_later_screen,
            bundle
        )
    }

    fun onDestinationChanged(destination: Destination) {
        when (destination) {
            is Destination.Section.MyList -> {
                // Opens the read-later screen with the podcasts tab flagged active.
                setPodcastsTabActive(true)
            }
            else -> {
                // Not applicable for this lifecyle observer
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        PodcastNavigator.getInstance().setObserver(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Clears whatever observer is registered, not only this instance.
        PodcastNavigator.getInstance().clearObserver()
    }
}
