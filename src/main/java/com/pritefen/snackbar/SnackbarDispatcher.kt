/*
 * Passes snackbar events to every registered observer. Events arrive either as platform messages,
 * which are converted first, or through the event-listener callback. One shared instance comes
 * from getOrCreate.
 */
package com.pritefen.snackbar

import java.util.concurrent.CopyOnWriteArrayList
import app.snackbar.SnackbarEventListener
import app.snackbar.SnackbarEvent
import app.snackbar.toSnackbarEvent
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage

@Suppress("UnusedPrivateMember")
class SnackbarDispatcher : MCDPGPlatformMessageHandler, SnackbarEventListener {

    /**
     * A copy-on-write list lets observers be added or removed while a dispatch is looping over
     * them.
     */
    private val observers: CopyOnWriteArrayList<SnackbarMessageObserver> by lazy { CopyOnWriteArrayList() }

    fun dispatchMessage(snackbarMessageType: SnackbarEvent) {
        observers.forEach { observer -> observer.showMessage(snackbarMessageType) }
    }

    override fun onEvent(snackbarMessageType: SnackbarEvent) = dispatchMessage(snackbarMessageType)

    fun addObserver(observer: SnackbarMessageObserver) {
        observers.add(observer)
    }

    fun removeObserver(observer: SnackbarMessageObserver) = observers.remove(observer)

    override fun onMessage(message: MCDPGPlatformMessage) {
        dispatchMessage(snackbarMessageType = message.toSnackbarEvent())
    }

    companion object {
        @Volatile
        private var instance: SnackbarDispatcher? = null

        /**
         * The volatile read skips the lock once an instance exists. The second check inside the
         * lock stops two threads from each creating an instance.
         */
        fun getOrCreate(): SnackbarDispatcher = instance ?: synchronized(this) {
            instance ?: SnackbarDispatcher().also { instance = it }
        }
    }
}
