/*
 * Turns a notification custom action into a media3 CommandButton. Fixed actions take their icon
 * from the settings, while the playback-speed toggle picks a drawable by bucketing its current
 * speed. Each button's session command id is the action's simple class name with an empty bundle,
 * which is the same string AmaliaCustomAction.fromSessionCommand matches on.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.notification

import android.os.Bundle
import androidx.media3.session.CommandButton
import androidx.media3.session.SessionCommand
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.AmaliaPlayerLegacyMediasessionSettings
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.R

class AmaliaCommandButtonMapper(
    private val settings: AmaliaPlayerLegacyMediasessionSettings
) {
    /**
     * Picks the first bucket whose upper bound is not below the speed: 1.1 gives the 1.2 icon, 0.6
     * gives the 0.8 icon, and anything above 2 stays on the 2.0 icon.
     */
    private fun getSpeedIndicatorIcon(speed: Float) = when {
        speed <= 0.5f -> R.drawable.mcdpg_car_ic_playback_0_5
        speed <= 0.8f -> R.drawable.mcdpg_car_ic_playback_0_8
        speed <= 1f -> R.drawable.mcdpg_car_ic_playback_1_0
        speed <= 1.2f -> R.drawable.mcdpg_car_ic_playback_1_2
        speed <= 1.5f -> R.drawable.mcdpg_car_ic_playback_1_5
        speed <= 1.8f -> R.drawable.mcdpg_car_ic_playback_1_8
        speed <= 2f -> R.drawable.mcdpg_car_ic_playback_2_0
        else -> R.drawable.mcdpg_car_ic_playback_2_0
    }

    fun from(action: AmaliaCustomAction) = when (action) {
        AmaliaDismiss -> createCommandButton(action, settings.mediaNotificationDismissIcon)
        AmaliaForward -> createCommandButton(action, settings.mediaNotificationForwardIcon)
        AmaliaRewind -> createCommandButton(action, settings.mediaNotificationRewindIcon)
        is AmaliaTogglePlaybackSpeed -> createCommandButton(
            action,
            getSpeedIndicatorIcon(action.currentSpeed)
        )
    }

    private fun createCommandButton(action: AmaliaCustomAction, icon: Int) = CommandButton
        .Builder()
        .setIconResId(icon)
        .setSessionCommand(SessionCommand(action::class.java.simpleName, Bundle.EMPTY))
        .setDisplayName(action.actionName)
        .setEnabled(true)
        .build()
}
