/*
 * Maps the device's dark-mode setting onto the podcast theme type, so a composable caller can pass
 * the result straight to createThemeData.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

@Composable
public fun getSystemThemeType(): MCDPGPodcastDestinationThemeType {
    val isDarkTheme = isSystemInDarkTheme()
    return if (isDarkTheme) {
        MCDPGPodcastDestinationThemeType.Dark
    } else {
        MCDPGPodcastDestinationThemeType.Light
    }
}
