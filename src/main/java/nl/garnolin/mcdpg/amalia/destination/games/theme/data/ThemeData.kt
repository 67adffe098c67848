/*
 * Groups nineteen separate theme data objects, from material and toolbar through the home lists,
 * items and pages to push, into one value. Code that needs styling can then pass around a single
 * ThemeData. It only holds references and does no reading, building or checking itself. The nested
 * theme types decide what each part contains.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data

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
 * Every property is non-null and has no default, so a caller must supply all nineteen parts when
 * constructing it. As a data class, it derives equals, hashCode, toString and copy from these
 * properties. Two themes are equal only when every part is equal, and copy(toolbar = x) yields a
 * theme that differs in just that part. Destructuring and positional constructor calls follow this
 * declaration order, so reordering parameters changes their meaning.
 */
data class ThemeData(
    val material: MaterialThemeData,
    val toolbar: ToolbarThemeData,
    val tabs: TabsThemeData,
    val homeRecentlyPlayed: HomeRecentlyPlayedThemeData,
    val homeGameBundles: HomeShortBundlesThemeData,
    val homePlaylists: HomePlaylistsThemeData,
    val homeFeatured: HomeFeaturedThemeData,
    val gameItem: GameItemThemeData,
    val cta: CtaThemeData,
    val divider: DividerThemeData,
    val skeleton: SkeletonThemeData,
    val gameState: GameStateThemeData,
    val section: SectionThemeData,
    val spotlight: SpotlightThemeData,
    val dialog: DialogThemeData,
    val carouselChips: CarouselChipsThemeData,
    val detailPage: DetailPageThemeData,
    val bundlePage: BundlePageThemeData,
    val push: PushThemeData,
)
