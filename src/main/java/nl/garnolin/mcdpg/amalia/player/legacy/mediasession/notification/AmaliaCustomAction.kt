/*
 * Base type for notification custom actions, each with a display name. The companion turns a
 * received session command back into an action by matching its id against each action's simple
 * class name, and an unknown id throws.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.notification

import androidx.media3.session.SessionCommand

sealed class AmaliaCustomAction(val actionName: String) {
    companion object {
        fun fromSessionCommand(command: SessionCommand): AmaliaCustomAction {
            return when (command.customAction) {
                AmaliaForward::class.java.simpleName -> AmaliaForward
                AmaliaRewind::class.java.simpleName -> AmaliaRewind
                AmaliaDismiss::class.java.simpleName -> AmaliaDismiss
                AmaliaTogglePlaybackSpeed::class.java.simpleName -> AmaliaTogglePlaybackSpeed()
                else -> error("Invalid Custom Action")
            }
        }
    }
}
