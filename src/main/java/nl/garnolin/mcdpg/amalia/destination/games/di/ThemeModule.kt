/*
 * Adds to a Koin Module one factory-kind definition for each theme type: the font family and
 * colour factories, twenty-two ThemeData Factory types, and ThemeDataFactory. Every registration
 * repeats the same steps: wrap a BeanDefinition in a FactoryInstanceFactory, index it under its
 * primary type, and pair it with the module in a KoinDefinition. All definitions share one
 * root-scope qualifier and one Kind value, and none has a qualifier or secondary types, so each is
 * found by its exact class only. No creator runs here; each runs only when its type is requested.
 */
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

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory

import org.koin.core.qualifier.StringQualifier

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.module.Module

// Registers every theme factory as a factory definition in the root scope of the module.
@OptIn(KoinInternalApi::class)
object ThemeModule : Function1<Module, Unit> {
	/**
	 * Each call adds every definition to the given module, so a second call on the same module
	 * would map each type to a key that is already taken.
	 */
	override fun invoke(module: Module) {
		// Every definition goes into the root scope; its qualifier is Koin's root scope name "_root_"
		// (ScopeRegistry.rootScopeQualifier is internal to Koin).
		val rootScopeQualifier = StringQualifier("_root_")
		// Kind.Factory makes Koin call the creator on every resolution instead of caching one
		// instance; e.g., two lookups of CtaThemeData.Factory invoke CtaThemeFactoryCreator twice.
		val kind = Kind.Factory
		// BeanDefinition arguments in order: scope qualifier, primary type, qualifier, creator,
		// kind, secondary types. The null qualifier makes the class alone the lookup key, and the
		// empty secondary list means a request for a supertype or interface of FontFamilyFactory
		// will not find this definition.
		val fontFamilyFactory = FactoryInstanceFactory(
			BeanDefinition(
				rootScopeQualifier,
				FontFamilyFactory::class,
				null,
				FontFamilyFactoryDefinition,
				kind,
				emptyList(),
			),
		)
		// A definition that is built but not passed to module.indexPrimaryType is never added to module.
		module.indexPrimaryType(fontFamilyFactory)
		// KoinDefinition pairs the module with the definition, as Koin's definition DSL does; the
		// registration itself was already made by indexPrimaryType.
		KoinDefinition(module, fontFamilyFactory)
		// ColorFactoryCreator, like FontFamilyFactoryDefinition, is passed as the creator object
		// itself, so that same object serves every resolution of ColorFactory.
		val colorFactory = FactoryInstanceFactory(
			BeanDefinition(
				rootScopeQualifier,
				ColorFactory::class,
				null,
				ColorFactoryCreator,
				kind,
				emptyList(),
			),
		)
		// indexPrimaryType keys the definition by primary type, null qualifier and root scope
		// qualifier, so a second ColorFactory definition in this module would land on the same
		// key.
		module.indexPrimaryType(colorFactory)
		KoinDefinition(module, colorFactory)
		// From here on the creators are provider instances constructed inside invoke. Each
		// instance is made once per call and reused for every resolution of its type, while
		// Kind.Factory still invokes it anew each time.
		val toolbarFactory = FactoryInstanceFactory(
			BeanDefinition(
				rootScopeQualifier,
				ToolbarThemeData.Factory::class,
				null,
				ToolbarThemeDataProvider(),
				kind,
				emptyList(),
			),
		)
		module.indexPrimaryType(toolbarFactory)
		KoinDefinition(module, toolbarFactory)
		val tabsFactory = FactoryInstanceFactory(
			BeanDefinition(
				rootScopeQualifier,
				TabsThemeData.Factory::class,
				null,
				TabsThemeDataProvider(),
				kind,
				emptyList(),
			),
		)
		module.indexPrimaryType(tabsFactory)
		KoinDefinition(module, tabsFactory)
		val materialFactory = FactoryInstanceFactory(
			BeanDefinition(
				rootScopeQualifier,
				MaterialThemeData.Factory::class,
				null,
				MaterialThemeDataProvider(),
				kind,
				emptyList(),
			),
		)
		module.indexPrimaryType(materialFactory)
		KoinDefinition(module, materialFactory)
		val gameItemFactory = FactoryInstanceFactory(
			BeanDefinition(
				rootScopeQualifier,
				GameItemThemeData.Factory::class,
				null,
				GameItemThemeDataProvider(),
				kind,
				emptyList(),
			),
		)
		module.indexPrimaryType(gameItemFactory)
		KoinDefinition(module, gameItemFactory)
		// Each dimensions Factory gets a definition of its own, separate from its list Factory, so
		// HomeRecentlyPlayedDimensionsThemeData.Factory and HomeRecentlyPlayedThemeData.Factory
		// are two distinct keys that resolve independently.
		val homeRecentlyPlayedDimensionsFactory = FactoryInstanceFactory(
			BeanDefinition(
				rootScopeQualifier,
				HomeRecentlyPlayedDimensionsThemeData.Factory::class,
				null,
				HomeRecentlyPlayedDimensionsThemeDataProvider(),
				kind,
				emptyList(),
			),
		)
		module.indexPrimaryType(homeRecentlyPlayedDimensionsFactory)
		KoinDefinition(module, homeRecentlyPlayedDimensionsFactory)
		val homeRecentlyPlayedFactory = FactoryInstanceFactory(
			BeanDefinition(
				rootScopeQualifier,
				HomeRecentlyPlayedThemeData.Factory::class,
				null,
				HomeRecentlyPlayedThemeDataProvider(),
				kind,
				emptyList(),
			),
		)
		module.indexPrimaryType(homeRecentlyPlayedFactory)
		KoinDefinition(module, homeRecentlyPlayedFactory)
		val homeShortBundlesDimensionsFactory = FactoryInstanceFactory(
			BeanDefinition(
				rootScopeQualifier,
				HomeShortBundlesDimensionsThemeData.Factory::class,
				null,
				HomeShortBundlesDimensionsThemeDataProvider(),
				kind,
				emptyList(),
			),
		)
		module.indexPrimaryType(homeShortBundlesDimensionsFactory)
		KoinDefinition(module, homeShortBundlesDimensionsFactory)
		// From here to the end, the creators are objects referenced directly, as with the first
		// two definitions, instead of instances built here.
		val homeShortBundlesFactory = FactoryInstanceFactory(
			BeanDefinition(
				rootScopeQualifier,
				HomeShortBundlesThemeData.Factory::class,
				null,
				HomeShortBundlesThemeFactoryCreator,
				kind,
				emptyList(),
			),
		)
		module.indexPrimaryType(homeShortBundlesFactory)
		KoinDefinition(module, homeShortBundlesFactory)
		val homeFeaturedDimensionsFactory = FactoryInstanceFactory(
			BeanDefinition(
				rootScopeQualifier,
				HomeFeaturedDimensionsThemeData.Factory::class,
				null,
				HomeFeaturedDimensionsFactoryCreator,
				kind,
				emptyList(),
			),
		)
		module.indexPrimaryType(homeFeaturedDimensionsFactory)
		KoinDefinition(module, homeFeaturedDimensionsFactory)
		val homeFeaturedFactory = FactoryInstanceFactory(
			BeanDefinition(
				rootScopeQualifier,
				HomeFeaturedThemeData.Factory::class,
				null,
				HomeFeaturedThemeFactoryCreator,
				kind,
				emptyList(),
			),
		)
		module.indexPrimaryType(homeFeaturedFactory)
		KoinDefinition(module, homeFeaturedFactory)
		val homePlaylistsFactory = FactoryInstanceFactory(
			BeanDefinition(
				rootScopeQualifier,
				HomePlaylistsThemeData.Factory::class,
				null,
				HomePlaylistsThemeFactoryCreator,
				kind,
				emptyList(),
			),
		)
		module.indexPrimaryType(homePlaylistsFactory)
		KoinDefinition(module, homePlaylistsFactory)
		val detailPageFactory = FactoryInstanceFactory(
			BeanDefinition(
				rootScopeQualifier,
				DetailPageThemeData.Factory::class,
				null,
				DetailPageThemeFactoryCreator,
				kind,
				emptyList(),
			),
		)
		module.indexPrimaryType(detailPageFactory)
		KoinDefinition(module, detailPageFactory)
		val bundlePageFactory = FactoryInstanceFactory(
			BeanDefinition(
				rootScopeQualifier,
				BundlePageThemeData.Factory::class,
				null,
				BundlePageThemeFactoryCreator,
				kind,
				emptyList(),
			),
		)
		module.indexPrimaryType(bundlePageFactory)
		KoinDefinition(module, bundlePageFactory)
		// The component theme factories below are registered exactly like the pages above. Adding
		// a theme type means repeating the same steps with its own Factory class and creator,
		// including the indexPrimaryType call.
		val ctaFactory = FactoryInstanceFactory(
			BeanDefinition(
				rootScopeQualifier,
				CtaThemeData.Factory::class,
				null,
				CtaThemeFactoryCreator,
				kind,
				emptyList(),
			),
		)
		module.indexPrimaryType(ctaFactory)
		KoinDefinition(module, ctaFactory)
		val dividerFactory = FactoryInstanceFactory(
			BeanDefinition(
				rootScopeQualifier,
				DividerThemeData.Factory::class,
				null,
				DividerThemeFactoryCreator,
				kind,
				emptyList(),
			),
		)
		module.indexPrimaryType(dividerFactory)
		KoinDefinition(module, dividerFactory)
		val skeletonFactory = FactoryInstanceFactory(
			BeanDefinition(
				rootScopeQualifier,
				SkeletonThemeData.Factory::class,
				null,
				SkeletonThemeFactoryCreator,
				kind,
				emptyList(),
			),
		)
		module.indexPrimaryType(skeletonFactory)
		KoinDefinition(module, skeletonFactory)
		// Each primary type appears only once in this module. Registering
		// GameStateThemeData.Factory again with another creator would target the key already taken
		// here.
		val gameStateFactory = FactoryInstanceFactory(
			BeanDefinition(
				rootScopeQualifier,
				GameStateThemeData.Factory::class,
				null,
				GameStateThemeFactoryCreator,
				kind,
				emptyList(),
			),
		)
		module.indexPrimaryType(gameStateFactory)
		KoinDefinition(module, gameStateFactory)
		val dialogFactory = FactoryInstanceFactory(
			BeanDefinition(
				rootScopeQualifier,
				DialogThemeData.Factory::class,
				null,
				DialogThemeFactoryCreator,
				kind,
				emptyList(),
			),
		)
		module.indexPrimaryType(dialogFactory)
		KoinDefinition(module, dialogFactory)
		val carouselChipsFactory = FactoryInstanceFactory(
			BeanDefinition(
				rootScopeQualifier,
				CarouselChipsThemeData.Factory::class,
				null,
				CarouselChipsThemeFactoryCreator,
				kind,
				emptyList(),
			),
		)
		module.indexPrimaryType(carouselChipsFactory)
		KoinDefinition(module, carouselChipsFactory)
		val spotlightFactory = FactoryInstanceFactory(
			BeanDefinition(
				rootScopeQualifier,
				SpotlightThemeData.Factory::class,
				null,
				SpotlightThemeFactoryCreator,
				kind,
				emptyList(),
			),
		)
		module.indexPrimaryType(spotlightFactory)
		KoinDefinition(module, spotlightFactory)
		val sectionFactory = FactoryInstanceFactory(
			BeanDefinition(
				rootScopeQualifier,
				SectionThemeData.Factory::class,
				null,
				SectionThemeFactoryCreator,
				kind,
				emptyList(),
			),
		)
		module.indexPrimaryType(sectionFactory)
		KoinDefinition(module, sectionFactory)
		val pushFactory = FactoryInstanceFactory(
			BeanDefinition(
				rootScopeQualifier,
				PushThemeData.Factory::class,
				null,
				PushThemeFactoryCreator,
				kind,
				emptyList(),
			),
		)
		module.indexPrimaryType(pushFactory)
		KoinDefinition(module, pushFactory)
		// ThemeDataFactory is registered last, but the order is not binding: factory creators look
		// up their dependencies only when invoked. A creator above could therefore still resolve
		// ThemeDataFactory, and ThemeDataFactoryDefinition can resolve any type above, once the
		// module is loaded.
		val themeDataFactory = FactoryInstanceFactory(
			BeanDefinition(
				rootScopeQualifier,
				ThemeDataFactory::class,
				null,
				ThemeDataFactoryDefinition,
				kind,
				emptyList(),
			),
		)
		module.indexPrimaryType(themeDataFactory)
		KoinDefinition(module, themeDataFactory)
	}
}
