/*
 * Builds one ThemeData for a games destination theme. It hands parts of the incoming theme (type,
 * branding, typography, buttons, feedback and per-section settings) to a separate factory for each
 * UI area and collects their results. The section factories are injected through the constructor
 * and never replaced, so one instance can turn any number of themes into ThemeData. Inside
 * createThemeData a material theme is built first, because several later factories read its
 * colors. The other factories take their inputs straight from the theme, and all outputs are
 * assembled into one ThemeData by named arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.carouselchip.CarouselChipsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.cta.CtaThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dialog.DialogThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.divider.DividerThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gamestate.GameStateThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomePlaylistsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.MaterialThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.section.SectionThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.skeleton.SkeletonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight.SpotlightThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab.TabsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData

/**
 * As a data class, its equals, hashCode and copy are generated from the nineteen injected
 * factories, so two instances are equal only when every factory they hold is equal.
 */
data class ThemeDataFactory(
    private val toolbarThemeDataFactory: ToolbarThemeData.Factory,
    private val tabsThemeDataFactory: TabsThemeData.Factory,
    private val materialThemeDataFactory: MaterialThemeData.Factory,
    private val gameItemThemeDataFactory: GameItemThemeData.Factory,
    private val homeRecentlyPlayedThemeDataFactory: HomeRecentlyPlayedThemeData.Factory,
    private val homePlaylistsThemeDataFactory: HomePlaylistsThemeData.Factory,
    private val homeFeaturedThemeDataFactory: HomeFeaturedThemeData.Factory,
    private val ctaThemeDataFactory: CtaThemeData.Factory,
    private val dividerThemeDataFactory: DividerThemeData.Factory,
    private val skeletonThemeDataFactory: SkeletonThemeData.Factory,
    private val gameStateThemeDataFactory: GameStateThemeData.Factory,
    private val dialogThemeDataFactory: DialogThemeData.Factory,
    private val carouselChipsThemeDataFactory: CarouselChipsThemeData.Factory,
    private val spotlightThemeDataFactory: SpotlightThemeData.Factory,
    private val sectionThemeDataFactory: SectionThemeData.Factory,
    private val detailPageThemeDataFactory: DetailPageThemeData.Factory,
    private val bundlePageThemeDataFactory: BundlePageThemeData.Factory,
    private val homeShortBundlesThemeDataFactory: HomeShortBundlesThemeData.Factory,
    private val pushThemeDataFactory: PushThemeData.Factory,
) {

    /**
     * Silences a static-analysis method-length warning; the method is long only because it makes
     * one call per themed section.
     */
    @Suppress("LongMethod")
    fun createThemeData(
        theme: MCDPGGamesDestinationThemes.GamesDestinationTheme
    ): ThemeData {
        // Built from theme type and branding. Its colors are passed to the divider, dialog,
        // carousel chip and spotlight factories below, so it has to exist before those calls.
        val clearMaterial3ThemeData = materialThemeDataFactory.create(theme.type, theme.branding)
        // A second material theme created with the same two arguments as the one above; this
        // instance, not the first, is what ThemeData receives as material.
        val backdropMaterial3ThemeData = materialThemeDataFactory.create(theme.type, theme.branding)

        // Toolbar styling is the only section that combines branding, typography, the toolbar
        // block and feedback settings.
        val toolbarThemeData = toolbarThemeDataFactory.create(
            branding = theme.branding,
            typography = theme.typography,
            toolbar = theme.toolbar,
            feedback = theme.feedback,
        )

        val tabsThemeData = tabsThemeDataFactory.create(
            typography = theme.typography,
            tabs = theme.tabs,
        )

        // Game item styling depends on typography alone, with no branding or color input.
        val gameItemThemeData =
            gameItemThemeDataFactory.create(theme.typography)

        val homeRecentlyPlayedThemeData =
            homeRecentlyPlayedThemeDataFactory.create(theme.recentlyPlayed)

        // Takes only the cta entry of theme.buttons; the section factory below takes the link
        // entry instead.
        val ctaThemeData =
            ctaThemeDataFactory.create(theme.typography, theme.buttons.cta)

        val dividerThemeData = dividerThemeDataFactory.create(clearMaterial3ThemeData.colors)

        // Skeleton placeholder styling varies with theme.type and nothing else.
        val skeletonThemeData = skeletonThemeDataFactory.create(theme.type)

        val gameStateThemeData =
            gameStateThemeDataFactory.create(theme.type, theme.typography)

        // Dialog is the one factory given the whole buttons group, together with branding,
        // typography, feedback and the material colors.
        val dialogThemeData =
            dialogThemeDataFactory.create(
                theme.branding,
                theme.typography,
                theme.buttons,
                theme.feedback,
                clearMaterial3ThemeData.colors,
            )

        val carouselChipsThemeData = carouselChipsThemeDataFactory.create(clearMaterial3ThemeData.colors, theme.typography)

        val spotlightThemeData =
            spotlightThemeDataFactory.create(clearMaterial3ThemeData.colors, theme.typography, theme.spotlight)
        val sectionThemeData = sectionThemeDataFactory.create(theme.typography, theme.buttons.link)

        // Detail page, bundle page, playlists, featured and short bundles receive no arguments
        // from the theme in this method.
        val detailPageThemeData = detailPageThemeDataFactory.create()

        val bundlePageThemeData = bundlePageThemeDataFactory.create()

        val homePlaylistsThemeData =
            homePlaylistsThemeDataFactory.create()

        val homeFeaturedThemeData =
            homeFeaturedThemeDataFactory.create()

        val homeShortBundlesThemeData = homeShortBundlesThemeDataFactory.create()
        // Push styling reads only the push block of the theme.
        val pushThemeData = pushThemeDataFactory.create(theme.push)

        // Arguments are matched by name. The short-bundles data goes into the homeGameBundles
        // parameter, and the material slot is filled from the second material instance.
        return ThemeData(
            material = backdropMaterial3ThemeData,
            toolbar = toolbarThemeData,
            tabs = tabsThemeData,
            homeRecentlyPlayed = homeRecentlyPlayedThemeData,
            homeGameBundles = homeShortBundlesThemeData,
            homePlaylists = homePlaylistsThemeData,
            homeFeatured = homeFeaturedThemeData,
            gameItem = gameItemThemeData,
            cta = ctaThemeData,
            divider = dividerThemeData,
            skeleton = skeletonThemeData,
            gameState = gameStateThemeData,
            section = sectionThemeData,
            spotlight = spotlightThemeData,
            dialog = dialogThemeData,
            carouselChips = carouselChipsThemeData,
            detailPage = detailPageThemeData,
            bundlePage = bundlePageThemeData,
            push = pushThemeData,
        )
    }
}
