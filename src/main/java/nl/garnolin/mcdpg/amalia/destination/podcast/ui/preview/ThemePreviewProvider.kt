/*
 * Lets previews take MCDPGPodcastDestinationThemeType as a parameter by handing its enum class to
 * EnumPreviewParameterProvider.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.EnumPreviewParameterProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

class ThemePreviewProvider :
    EnumPreviewParameterProvider<MCDPGPodcastDestinationThemeType>(MCDPGPodcastDestinationThemeType::class)
