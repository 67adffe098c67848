package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.notification

import android.content.Context
import android.content.Intent

/**
 * Holds a settable factory for the notification's tap intent; while it is null, nothing is
 * launched.
 */
class AmaliaMediaNotificationIntentProvider() {
    var notificationIntentCreator: ((context: Context) -> Intent)? = null
}
