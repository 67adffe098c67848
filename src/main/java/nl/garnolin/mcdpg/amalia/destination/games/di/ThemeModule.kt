package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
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
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.section.SectionThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.skeleton.SkeletonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight.SpotlightThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab.TabsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData

import uy.d_2

import az.c_2

import xy.a_2

// Registers every theme factory as a factory definition in the root scope of the module.
object ThemeModule : Function1<a_2, Unit> {
	/**
	 * Each block below builds one definition and hands it to module at once. All share the same
	 * kind, the null argument and an empty list, so the class literal is the only thing that tells
	 * one registration from another. A new theme class needs its own block with its own class key.
	 */
	override fun invoke(module: a_2) {
		// registry.a() is called afresh inside every block rather than once here, so each
		// definition gets its own result from that call.
		val registry = c_2.e
		// Every definition in this module uses this one kind, so changing it here changes how all
		// theme classes are provided, not just one.
		val kind = d_2.Factory
		// FontFamilyFactory and ColorFactory come first, then the per-section ThemeData factories,
		// and ThemeDataFactory comes last.
		val fontFamilyFactory = vy.a_2(
			uy.a_2(
				registry.a(),
				FontFamilyFactory::class,
				null,
				FontFamilyFactoryDefinition,
				kind,
				emptyList(),
			),
		)
		// A definition that is built but not passed to module.f is never added to module.
		module.f(fontFamilyFactory)
		Pair(module, fontFamilyFactory)
		val colorFactory = vy.a_2(
			uy.a_2(
				registry.a(),
				ColorFactory::class,
				null,
				ColorFactoryDefinition,
				kind,
				emptyList(),
			),
		)
		module.f(colorFactory)
		Pair(module, colorFactory)
		val toolbarFactory = vy.a_2(
			uy.a_2(
				registry.a(),
				ToolbarThemeData.Factory::class,
				null,
				ToolbarThemeDataFactoryDefinition,
				kind,
				emptyList(),
			),
		)
		module.f(toolbarFactory)
		Pair(module, toolbarFactory)
		val tabsFactory = vy.a_2(
			uy.a_2(
				registry.a(),
				TabsThemeData.Factory::class,
				null,
				TabsThemeDataFactoryDefinition,
				kind,
				emptyList(),
			),
		)
		module.f(tabsFactory)
		Pair(module, tabsFactory)
		val materialFactory = vy.a_2(
			uy.a_2(
				registry.a(),
				MaterialThemeData.Factory::class,
				null,
				MaterialThemeDataFactoryDefinition,
				kind,
				emptyList(),
			),
		)
		module.f(materialFactory)
		Pair(module, materialFactory)
		val gameItemFactory = vy.a_2(
			uy.a_2(
				registry.a(),
				GameItemThemeData.Factory::class,
				null,
				GameItemThemeDataFactoryDefinition,
				kind,
				emptyList(),
			),
		)
		module.f(gameItemFactory)
		Pair(module, gameItemFactory)
		// For the recently played, short bundles and featured home sections, the Dimensions
		// factory is added directly before that section's own factory.
		val homeRecentlyPlayedDimensionsFactory = vy.a_2(
			uy.a_2(
				registry.a(),
				HomeRecentlyPlayedDimensionsThemeData.Factory::class,
				null,
				HomeRecentlyPlayedDimensionsThemeDataFactoryDefinition,
				kind,
				emptyList(),
			),
		)
		module.f(homeRecentlyPlayedDimensionsFactory)
		Pair(module, homeRecentlyPlayedDimensionsFactory)
		val homeRecentlyPlayedFactory = vy.a_2(
			uy.a_2(
				registry.a(),
				HomeRecentlyPlayedThemeData.Factory::class,
				null,
				HomeRecentlyPlayedThemeDataFactoryDefinition,
				kind,
				emptyList(),
			),
		)
		module.f(homeRecentlyPlayedFactory)
		Pair(module, homeRecentlyPlayedFactory)
		val homeShortBundlesDimensionsFactory = vy.a_2(
			uy.a_2(
				registry.a(),
				HomeShortBundlesDimensionsThemeData.Factory::class,
				null,
				HomeShortBundlesDimensionsThemeDataFactoryDefinition,
				kind,
				emptyList(),
			),
		)
		module.f(homeShortBundlesDimensionsFactory)
		Pair(module, homeShortBundlesDimensionsFactory)
		val homeShortBundlesFactory = vy.a_2(
			uy.a_2(
				registry.a(),
				HomeShortBundlesThemeData.Factory::class,
				null,
				HomeShortBundlesThemeDataFactoryDefinition,
				kind,
				emptyList(),
			),
		)
		module.f(homeShortBundlesFactory)
		Pair(module, homeShortBundlesFactory)
		val homeFeaturedDimensionsFactory = vy.a_2(
			uy.a_2(
				registry.a(),
				HomeFeaturedDimensionsThemeData.Factory::class,
				null,
				HomeFeaturedDimensionsThemeDataFactoryDefinition,
				kind,
				emptyList(),
			),
		)
		module.f(homeFeaturedDimensionsFactory)
		Pair(module, homeFeaturedDimensionsFactory)
		val homeFeaturedFactory = vy.a_2(
			uy.a_2(
				registry.a(),
				HomeFeaturedThemeData.Factory::class,
				null,
				HomeFeaturedThemeDataFactoryDefinition,
				kind,
				emptyList(),
			),
		)
		module.f(homeFeaturedFactory)
		Pair(module, homeFeaturedFactory)
		// Unlike the other home sections, playlists has no Dimensions factory added in this
		// module.
		val homePlaylistsFactory = vy.a_2(
			uy.a_2(
				registry.a(),
				HomePlaylistsThemeData.Factory::class,
				null,
				HomePlaylistsThemeDataFactoryDefinition,
				kind,
				emptyList(),
			),
		)
		module.f(homePlaylistsFactory)
		Pair(module, homePlaylistsFactory)
		val detailPageFactory = vy.a_2(
			uy.a_2(
				registry.a(),
				DetailPageThemeData.Factory::class,
				null,
				DetailPageThemeDataFactoryDefinition,
				kind,
				emptyList(),
			),
		)
		module.f(detailPageFactory)
		Pair(module, detailPageFactory)
		val bundlePageFactory = vy.a_2(
			uy.a_2(
				registry.a(),
				BundlePageThemeData.Factory::class,
				null,
				BundlePageThemeDataFactoryDefinition,
				kind,
				emptyList(),
			),
		)
		module.f(bundlePageFactory)
		Pair(module, bundlePageFactory)
		val ctaFactory = vy.a_2(
			uy.a_2(
				registry.a(),
				CtaThemeData.Factory::class,
				null,
				CtaThemeDataFactoryDefinition,
				kind,
				emptyList(),
			),
		)
		module.f(ctaFactory)
		Pair(module, ctaFactory)
		val dividerFactory = vy.a_2(
			uy.a_2(
				registry.a(),
				DividerThemeData.Factory::class,
				null,
				DividerThemeDataFactoryDefinition,
				kind,
				emptyList(),
			),
		)
		module.f(dividerFactory)
		Pair(module, dividerFactory)
		val skeletonFactory = vy.a_2(
			uy.a_2(
				registry.a(),
				SkeletonThemeData.Factory::class,
				null,
				SkeletonThemeDataFactoryDefinition,
				kind,
				emptyList(),
			),
		)
		module.f(skeletonFactory)
		Pair(module, skeletonFactory)
		val gameStateFactory = vy.a_2(
			uy.a_2(
				registry.a(),
				GameStateThemeData.Factory::class,
				null,
				GameStateThemeDataFactoryDefinition,
				kind,
				emptyList(),
			),
		)
		module.f(gameStateFactory)
		Pair(module, gameStateFactory)
		val dialogFactory = vy.a_2(
			uy.a_2(
				registry.a(),
				DialogThemeData.Factory::class,
				null,
				DialogThemeDataFactoryDefinition,
				kind,
				emptyList(),
			),
		)
		module.f(dialogFactory)
		Pair(module, dialogFactory)
		val carouselChipsFactory = vy.a_2(
			uy.a_2(
				registry.a(),
				CarouselChipsThemeData.Factory::class,
				null,
				CarouselChipsThemeDataFactoryDefinition,
				kind,
				emptyList(),
			),
		)
		module.f(carouselChipsFactory)
		Pair(module, carouselChipsFactory)
		val spotlightFactory = vy.a_2(
			uy.a_2(
				registry.a(),
				SpotlightThemeData.Factory::class,
				null,
				SpotlightThemeDataFactoryDefinition,
				kind,
				emptyList(),
			),
		)
		module.f(spotlightFactory)
		Pair(module, spotlightFactory)
		val sectionFactory = vy.a_2(
			uy.a_2(
				registry.a(),
				SectionThemeData.Factory::class,
				null,
				SectionThemeDataFactoryDefinition,
				kind,
				emptyList(),
			),
		)
		module.f(sectionFactory)
		Pair(module, sectionFactory)
		val pushFactory = vy.a_2(
			uy.a_2(
				registry.a(),
				PushThemeData.Factory::class,
				null,
				PushThemeDataFactoryDefinition,
				kind,
				emptyList(),
			),
		)
		module.f(pushFactory)
		Pair(module, pushFactory)
		// ThemeDataFactory is keyed by its own class, apart from the nested Factory classes above,
		// and is the final registration in invoke.
		val themeDataFactory = vy.a_2(
			uy.a_2(
				registry.a(),
				ThemeDataFactory::class,
				null,
				ThemeDataFactoryDefinition,
				kind,
				emptyList(),
			),
		)
		module.f(themeDataFactory)
		Pair(module, themeDataFactory)
	}
}
