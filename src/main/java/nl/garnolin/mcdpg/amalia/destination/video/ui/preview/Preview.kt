/*
 * Wraps preview content in a mock banner image provider and PreviewTheme. The defaults describe a
 * dark, small-screen, NL-locale setup, so a preview can pass only its content and override single
 * settings.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.preview

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.video.ui.imageprovider.MockBannerImageProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.imageprovider.LocalBannerImageProvider
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale
import androidx.compose.runtime.CompositionLocalProvider

@Composable
internal fun Preview(
    useDarkTheme: Boolean = true,
    locale: AmaliaSdkLocale = AmaliaSdkLocale.NL,
    screenSizeCategory: ScreenSizeCategory = ScreenSizeCategory.Small,
    destinationSpacing: AmaliaDestinationSpacing = AmaliaDestinationSpacing(),
    content: @Composable () -> Unit
) {
    // Supplies MockBannerImageProvider through LocalBannerImageProvider; it wraps the theme so
    // everything in content reads the mock.
    CompositionLocalProvider(
        LocalBannerImageProvider provides MockBannerImageProvider()
    ) {
        // Every argument is passed straight through; PreviewTheme turns them into the string
        // provider and theme data.
        PreviewTheme(
            useDarkTheme = useDarkTheme,
            locale = locale,
            screenSizeCategory = screenSizeCategory,
            destinationSpacing = destinationSpacing
        ) {
            content()
        }
    }
}
