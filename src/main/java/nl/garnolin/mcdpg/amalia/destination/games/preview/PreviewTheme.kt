/*
 * Wraps preview content in the games Theme, building every piece of theme data locally instead of
 * taking it from outside. PreviewTheme keeps a locale-keyed string provider, asks
 * createPreviewThemeData for a ThemeData and hands both, with the given spacing, to Theme.
 * createPreviewThemeData works from one fixed screen-size provider and shared color and font
 * factories. It feeds these into one factory per component, joins those factories in a
 * ThemeDataFactory and builds the result from either the dark or the light preview theme.
 */
package nl.garnolin.mcdpg.amalia.destination.games.preview

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import nl.garnolin.mcdpg.amalia.assets.strings.StringProviderFactory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation.Orientation
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.PreviewGamesDestinationThemesProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.carouselchip.CarouselChipsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.cta.CtaThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dialog.DialogThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.divider.DividerThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gamestate.GameStateThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomePlaylistsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.MaterialThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.section.SectionThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.skeleton.SkeletonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight.SpotlightThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab.TabsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

/**
 * A Preview util to quickly locally debug components
 */
@Composable
public fun PreviewTheme(
    context: Context,
    isDarkTheme: Boolean,
    locale: AmaliaSdkLocale,
    destinationSpacing: AmaliaDestinationSpacing,
    content: @Composable () -> Unit,
) {
    // The factory is remembered for as long as this call stays in the composition, and
    // createFromLocale runs again only when locale changes because locale is the remember key; any
    // other recomposition reuses the provider it already has.
    val stringProvider = remember { StringProviderFactory() }
        .let { factory -> remember(locale) { factory.createFromLocale(locale) } }
    // createPreviewThemeData is called outside remember, so every recomposition of PreviewTheme
    // rebuilds all the factories and a new ThemeData.
    Theme(
        themeData = createPreviewThemeData(context, isDarkTheme),
        stringProvider = stringProvider,
        destinationSpacing = destinationSpacing,
    ) {
        // content is Theme's trailing composable lambda, so it is composed inside whatever Theme
        // sets up from the theme data, strings and spacing passed above.
        content()
    }
}

private fun createPreviewThemeData(
    context: Context,
    isDarkTheme: Boolean,
): ThemeData {
    // Only the dark and light members of this provider are read, and the choice between them is
    // made at the end of this function.
    val themes = PreviewGamesDestinationThemesProvider.themes
    // These single color and font factory instances are shared by every component factory below
    // that needs colors or fonts.
    val colorFactory = ColorFactory(context)
    val fontFamilyFactory = FontFamilyFactory()
    // These dimensions are fixed for every call: a small, non-tablet portrait screen with content
    // at full width, dialogs at fraction 1 and a dialog corner size of 0. PreviewTheme has no
    // screen-size parameter, so previews always get these values.
    val baseProvider = object : ScreenSizeDimensionProvider {
        override val contentWidthFraction: Float = 1f
        override val isTablet: Boolean = false
        override val currentScreenSize: ScreenSizeCategory = ScreenSizeCategory.Small
        override val dialogCornerSize: Int = 0
        override val dialogSizeFraction: Float = 1f
        override val orientation: Orientation = Orientation.Portrait
    }
    // This root provider wraps baseProvider. It is passed to the recently played, playlists,
    // featured and short bundles home factories, and some of them also receive baseProvider
    // itself.
    val rootScreenSizeDimensionProvider = HomePageScreenSizeDimensionProvider(baseProvider)
    val toolbarThemeDataFactory = ToolbarThemeData.Factory(
        fontFamilyFactory = fontFamilyFactory,
        colorFactory = colorFactory,
    )
    val tabs = TabsThemeData.Factory(
        fontFamilyFactory = fontFamilyFactory,
        colorFactory = colorFactory,
    )
    val gameMaterialThemeData = MaterialThemeData.Factory(colorFactory = colorFactory)
    val gameItem = GameItemThemeData.Factory(colorFactory = colorFactory, fontFamilyFactory = fontFamilyFactory)
    val ctaFactory = CtaThemeData.Factory(colorFactory = colorFactory, fontFamilyFactory = fontFamilyFactory)
    // This dimensions factory gets both the base and the root provider and is then passed to the
    // recently played theme factory just below.
    val homeRecentlyPlayedDimensionsThemeDataFactory =
        HomeRecentlyPlayedDimensionsThemeData.Factory(baseProvider, rootScreenSizeDimensionProvider)
    val homeRecentlyPlayed = HomeRecentlyPlayedThemeData.Factory(
        recentlyPlayedDimensionsFactory = homeRecentlyPlayedDimensionsThemeDataFactory,
        colorFactory = colorFactory,
    )
    // The divider and skeleton factories take no arguments, so they depend on neither the screen
    // provider nor the color and font factories.
    val dividerThemeData = DividerThemeData.Factory()
    val skeletonThemeData = SkeletonThemeData.Factory()
    val gameStateThemeDataFactory = GameStateThemeData.Factory(fontFamilyFactory)
    val carouselChipsThemeDataFactory = CarouselChipsThemeData.Factory(fontFamilyFactory = fontFamilyFactory)
    // Spotlight takes baseProvider directly, not the home root provider.
    val spotlightThemeDataFactory = SpotlightThemeData.Factory(
        colorFactory = colorFactory,
        fontFamilyFactory = fontFamilyFactory,
        screenSizeDimensionProvider = baseProvider,
    )
    val sectionThemeDataFactory = SectionThemeData.Factory(
        colorFactory = colorFactory,
        fontFamilyFactory = fontFamilyFactory,
    )
    val dialogThemeDataFactory = DialogThemeData.Factory(
        colorFactory = colorFactory,
        fontFamilyFactory = fontFamilyFactory,
    )
    // Playlists is the only home factory here that gets the root provider alone, without a
    // separate dimensions factory.
    val homePlaylistsThemeDataFactory = HomePlaylistsThemeData.Factory(rootScreenSizeDimensionProvider)
    val homeFeaturedThemeDataFactory = HomeFeaturedThemeData.Factory(
        HomeFeaturedDimensionsThemeData.Factory(baseProvider, rootScreenSizeDimensionProvider),
    )
    // The detail page and the bundle page each wrap baseProvider in their own page-specific
    // dimension provider.
    val detailPageThemeDataFactory = DetailPageThemeData.Factory(
        detailPageDimensionProvider = DetailPageScreenSizeDimensionProvider(baseProvider),
    )
    val homeShortBundlesThemeDataFactory = HomeShortBundlesThemeData.Factory(
        dimensionsFactory = HomeShortBundlesDimensionsThemeData.Factory(rootScreenSizeDimensionProvider),
    )
    val bundlePageThemeDataFactory = BundlePageThemeData.Factory(
        BundlePageScreenSizeDimensionProvider(baseProvider),
    )
    val pushThemeDataFactory = PushThemeData.Factory(colorFactory = colorFactory)
    // ThemeDataFactory takes one factory for each themed component, and createThemeData at the end
    // combines their output for a single chosen theme.
    val themeDataFactory = ThemeDataFactory(
        toolbarThemeDataFactory = toolbarThemeDataFactory,
        tabsThemeDataFactory = tabs,
        materialThemeDataFactory = gameMaterialThemeData,
        gameItemThemeDataFactory = gameItem,
        homeRecentlyPlayedThemeDataFactory = homeRecentlyPlayed,
        homePlaylistsThemeDataFactory = homePlaylistsThemeDataFactory,
        homeFeaturedThemeDataFactory = homeFeaturedThemeDataFactory,
        ctaThemeDataFactory = ctaFactory,
        dividerThemeDataFactory = dividerThemeData,
        skeletonThemeDataFactory = skeletonThemeData,
        gameStateThemeDataFactory = gameStateThemeDataFactory,
        dialogThemeDataFactory = dialogThemeDataFactory,
        carouselChipsThemeDataFactory = carouselChipsThemeDataFactory,
        spotlightThemeDataFactory = spotlightThemeDataFactory,
        sectionThemeDataFactory = sectionThemeDataFactory,
        detailPageThemeDataFactory = detailPageThemeDataFactory,
        bundlePageThemeDataFactory = bundlePageThemeDataFactory,
        homeShortBundlesThemeDataFactory = homeShortBundlesThemeDataFactory,
        pushThemeDataFactory = pushThemeDataFactory,
    )
    // For example, isDarkTheme = true selects themes.dark and false selects themes.light; that one
    // theme is the only input to createThemeData.
    val theme = if (isDarkTheme) {
        themes.dark
    } else {
        themes.light
    }
    return themeDataFactory.createThemeData(theme)
}
