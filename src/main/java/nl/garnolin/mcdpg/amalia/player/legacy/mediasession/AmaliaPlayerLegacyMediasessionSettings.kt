/*
 * Holds the drawable resource IDs for the media notification's main, rewind, forward and dismiss
 * icons, plus a flag for debug media session player events. Values are set through the DSL
 * Builder, whose properties start at bundled drawables and false, and build copies them into an
 * immutable settings object.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

class AmaliaPlayerLegacyMediasessionSettings(
	@DrawableRes val mediaNotificationIcon: Int,
	@DrawableRes val mediaNotificationRewindIcon: Int,
	@DrawableRes val mediaNotificationForwardIcon: Int,
	@DrawableRes val mediaNotificationDismissIcon: Int,
	val enableDebugMediaSessionPlayerEvents: Boolean,
) : AmaliaModuleSettings {

	@AmaliaModuleDsl
	class Builder internal constructor() {
		var enableDebugMediaSessionPlayerEvents: Boolean = false
		@DrawableRes var mediaNotificationIcon: Int = R.drawable.mcdpg_ic_notification_icon
		@DrawableRes var mediaNotificationRewindIcon: Int = R.drawable.mcdpg_car_ic_replay_10
		@DrawableRes var mediaNotificationForwardIcon: Int = R.drawable.mcdpg_car_ic_forward_30
		@DrawableRes var mediaNotificationDismissIcon: Int = R.drawable.mcdpg_ic_notification_dismiss

		/**
		 * Copies the current values, so changing the builder after build does not alter the
		 * returned settings.
		 */
		fun build() = AmaliaPlayerLegacyMediasessionSettings(
			mediaNotificationIcon = mediaNotificationIcon,
			mediaNotificationRewindIcon = mediaNotificationRewindIcon,
			mediaNotificationForwardIcon = mediaNotificationForwardIcon,
			mediaNotificationDismissIcon = mediaNotificationDismissIcon,
			enableDebugMediaSessionPlayerEvents = enableDebugMediaSessionPlayerEvents,
		)
	}
}
