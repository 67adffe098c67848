package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Definitions ThemeModule registers for the font family factory and the theme data factory; the
// per-section factories come from the *FactoryCreator and *ThemeDataProvider definitions.
internal val FontFamilyFactoryDefinition: Scope.(ParametersHolder) -> FontFamilyFactory = {
    FontFamilyFactory()
}

internal val ThemeDataFactoryDefinition: Scope.(ParametersHolder) -> ThemeDataFactory = {
    ThemeDataFactory(
        toolbarThemeDataFactory = get(),
        tabsThemeDataFactory = get(),
        materialThemeDataFactory = get(),
        gameItemThemeDataFactory = get(),
        homeRecentlyPlayedThemeDataFactory = get(),
        homePlaylistsThemeDataFactory = get(),
        homeFeaturedThemeDataFactory = get(),
        ctaThemeDataFactory = get(),
        dividerThemeDataFactory = get(),
        skeletonThemeDataFactory = get(),
        gameStateThemeDataFactory = get(),
        dialogThemeDataFactory = get(),
        carouselChipsThemeDataFactory = get(),
        spotlightThemeDataFactory = get(),
        sectionThemeDataFactory = get(),
        detailPageThemeDataFactory = get(),
        bundlePageThemeDataFactory = get(),
        homeShortBundlesThemeDataFactory = get(),
        pushThemeDataFactory = get(),
    )
}
