/*
 * Builds the top-level Compose tree for the video destination by gathering settings and helpers,
 * turning the optional brand fonts and colors into Compose types, and wrapping the navigation
 * router in composition locals and a theme. Injected settings become theme data, a premium label
 * style, spacing and feature flags, which Theme and the composition locals hand down to whatever
 * Router shows. The route is turned into a backstack action once per route value. A snackbar host
 * is drawn over the router so that messages posted to the ambient snackbar state appear at the
 * bottom.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.color.toComposeColor
import nl.garnolin.mcdpg.amalia.common.compose.font.toFontFamily
import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiSettings
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.observeSpacingProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.featureprovider.FeatureProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.featureprovider.LocalFeatureProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.imageprovider.BannerImageProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.imageprovider.LocalBannerImageProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.MCDPGVideoDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.NavAction
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.RouteBackstackGenerator
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.Router
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.link.NavActionParser
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.ThemeProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.premiumlabel.PremiumLabelStyleProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.BrowserIntentRouter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

/**
 * Only route and onFinish must be passed. Every other parameter defaults to an instance looked up
 * from the shared Koin container at call time, so a caller can override any single dependency by
 * passing it.
 */
@Composable
public fun Root(
    route: MCDPGVideoDestinationRoute,
    onFinish: () -> Unit,
    destinationSettings: AmaliaDestinationVideoUiSettings = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    commonDestinationSettings: AmaliaDestinationCommonUiSettings = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    browserIntentRouter: BrowserIntentRouter = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    stringProvider: StringProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    imageProvider: BannerImageProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    screenSizeDimensionProvider: ScreenSizeDimensionProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    navActionParser: NavActionParser = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) {
    // Read during composition and passed into Theme so that descendants get the current size
    // category.
    val currentScreenSize: ScreenSizeCategory = screenSizeDimensionProvider.currentScreenSize

    // Fonts are optional; when a font setting is null, the family stays null and ThemeProvider
    // receives null for it.
    val titleFontFamily: FontFamily? =
        destinationSettings.titleFont?.let {
            it.toFontFamily()
        }
    val bodyFontFamily: FontFamily? =
        destinationSettings.bodyFont?.let {
            it.toFontFamily()
        }

    // Brand colors follow the same pass-through: an unset color gives a null Color rather than a
    // default.
    val primaryColor: Color? =
        destinationSettings.primaryBrandColor?.let {
            it.toComposeColor()
        }
    val secondaryColor: Color? =
        destinationSettings.secondaryBrandColor?.let {
            it.toComposeColor()
        }

    // Because the system setting is read here, the theme data is rebuilt when the user switches
    // between light and dark mode.
    val isDarkTheme = isSystemInDarkTheme()

    val themeData =
        ThemeProvider.createThemeData(
            isDarkTheme,
            titleFontFamily,
            bodyFontFamily,
            primaryColor,
            secondaryColor,
        )
    // Keyed on route, so the backstack is generated once and reused across recompositions; a new
    // route value builds a fresh one.
    val action: NavAction =
        remember(route) {
            RouteBackstackGenerator.createBackstack(route)
        }
    // Taken from the ambient composition local, so an ancestor must supply it; snackbars shown
    // through that same state are rendered by the host below.
    val snackbarHostState = LocalAmaliaSnackbarHostState.current

    // Combines the list and inline premium label images into one style that is handed to Theme.
    val style =
        PremiumLabelStyleProvider.create(
            destinationSettings.premiumLabelListImage,
            destinationSettings.premiumLabelInlineImage,
        )

    // Spacing comes from the common destination settings rather than the video settings, and is
    // passed to Theme with the other style inputs.
    val spacing = observeSpacingProvider(commonDestinationSettings.spacingProvider)

    // The two experimental flags are passed positionally, favourites first and push second, so
    // their order must match FeatureProvider's constructor.
    val provider =
        FeatureProvider(
            destinationSettings.experimentalFavouriteEnabled,
            destinationSettings.experimentalPushEnabled,
        )

    // Any descendant can reach the banner image provider and the feature flags through these
    // composition locals, without threading them through Router.
    CompositionLocalProvider(
        LocalBannerImageProvider provides imageProvider,
        LocalFeatureProvider provides provider,
    ) {
        // Arguments are positional: theme data, premium label style, strings, screen size and then
        // spacing.
        Theme(
            themeData,
            style,
            stringProvider,
            currentScreenSize,
            spacing,
        ) {
            // Box stacks its children, so the snackbar host declared after Router is drawn on top
            // of it.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                // Receives the backstack action computed above, along with the parser, finish
                // callback, browser intent router and the router settings.
                Router(
                    action,
                    navActionParser,
                    onFinish,
                    browserIntentRouter,
                    destinationSettings.router,
                )
                // Align overrides the Box's TopStart alignment for this child only. Modifiers
                // apply outermost first, so the 10dp padding sits outside the platform spacing and
                // the navigation bar insets.
                SnackbarHost(
                    hostState = snackbarHostState,
                    modifier =
                        Modifier
                                .align(Alignment.BottomCenter)
                                .padding(10.dp)
                                .amaliaPlatformSpacing()
                                .navigationBarsPadding(),
                ) {
                    // Each snackbar data item from the host state is shown with the default
                    // Material 3 Snackbar.
                    Snackbar(it)
                }
            }
        }
    }
}
