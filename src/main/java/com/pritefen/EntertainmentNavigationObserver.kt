/*
 * Subscribes to the event bus when its lifecycle owner is created and unsubscribes when it is
 * destroyed. It receives events only between those two callbacks. It holds a callback, a
 * navigation controller and a set of four menu ids.
 */
package com.pritefen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.mecom.bd.nl.R
import events.EventBus
import events.EventListener
import j6.n_2

class EntertainmentNavigationObserver(private val onStackExhaustedAction: () -> Unit,
        private val navController: n_2) : EventListener, DefaultLifecycleObserver {

    private val visibleMenuIds = hashSetOf(R.id.menu_video, R.id.menu_fun, R.id.podcast_screen, R.id.super_menu_video)

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        EventBus.get().register(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        EventBus.get().unregister(this)
    }
}
