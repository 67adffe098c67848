/*
 * Gives video data settings the shared UserLoggedInProvider as its login check, so each check
 * reads AuthSessionStore's state at that moment.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaDestinationVideoDataSettings

internal class VideoDataSettingsConfigurer private constructor() : (AmaliaDestinationVideoDataSettings.Builder) -> Unit {

    companion object {
        val instance = VideoDataSettingsConfigurer()
    }

    override fun invoke(builder: AmaliaDestinationVideoDataSettings.Builder) {
        builder.isUserLoggedIn = UserLoggedInProvider.instance
    }
}
