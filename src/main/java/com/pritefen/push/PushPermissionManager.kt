package com.pritefen.push

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Whether the app may show notifications, and the app-wide request to ask the user for it. The
 * request is only passed on here: the main screen observes it and asks.
 */
class PushPermissionManager(private val context: Context) {

    data class PermissionRequest(val isRequested: Boolean)

    // Each request is an event: a second request after the first was answered must reach the
    // observer again.
    private val requestPushPermission = MutableSharedFlow<PermissionRequest>(extraBufferCapacity = 1)

    fun areNotificationsEnabled(): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Emits the current state, then again whenever the user blocks or unblocks the app's
     * notifications (a broadcast that exists from API 28).
     */
    fun notificationsEnabledFlow(): Flow<Boolean> = callbackFlow {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                trySend(areNotificationsEnabled())
            }
        }
        trySend(areNotificationsEnabled())
        context.registerReceiver(receiver, IntentFilter(NotificationManager.ACTION_APP_BLOCK_STATE_CHANGED))
        awaitClose { context.unregisterReceiver(receiver) }
    }.distinctUntilChanged()

    fun requestPermission() {
        requestPushPermission.tryEmit(PermissionRequest(isRequested = true))
    }

    fun getRequestPushPermission(): Flow<PermissionRequest> = requestPushPermission
}
