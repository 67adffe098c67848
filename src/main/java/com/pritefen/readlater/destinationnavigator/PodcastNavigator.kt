/*
 * Process-wide singleton implementing the podcast library's navigator callback; openMyList goes to
 * the currently registered observer and is dropped when none is set.
 */
package com.pritefen.readlater.destinationnavigator

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.PodcastDestinationNavigator

class PodcastNavigator : PodcastDestinationNavigator {
    private var observer: DestinationNavigatorObserver? = null

    override fun openMyList() {
        observer?.onDestinationChanged(Destination.Section.MyList)
    }

    fun clearObserver() {
        this.observer = null
    }

    fun setObserver(observer: DestinationNavigatorObserver) {
        this.observer = observer
    }

    companion object {
        @Volatile private var instance: PodcastNavigator? = null

        /**
         * Double-checked locking: the volatile read skips the lock after creation, and the second
         * check prevents two instances.
         */
        fun getInstance(): PodcastNavigator =
            instance ?: synchronized(this) {
                instance ?: PodcastNavigator()
                    .also { instance = it }
            }
    }
}
