/*
 * Builds the Koin modules for the games destination and gathers them into gamesDestinationModules,
 * the list a Koin setup loads. Most bindings are factories, so each lookup builds a new instance.
 * The one single fetches the destination module from the registry, and the settings factory reads
 * from that instance. View-state converters, view models and part of the theme bindings come from
 * ViewStateConverterModule, ViewModelModule and ThemeModule, each handed the module being built.
 * The screen-size providers and ThemeDataFactory fetch their inputs with get, so those types must
 * be bound in the same Koin instance, or creation fails when the dependent is first requested.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesSettings
import nl.garnolin.mcdpg.amalia.destination.games.error.SnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestinationBackstackFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataFactory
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
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationInteractionTracking
import nl.garnolin.mcdpg.amalia.destination.games.tracking.bundle.GamesDestinationBundleInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.detail.GamesDestinationDetailInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.GamesDestinationHomeInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Dependency Injection bindings for the games destination.
 * Will be included when setting up a Koin instance
 */
public val uiModule: Module = module {
    // factoryOf calls the constructor reference and resolves each of its parameters by type with
    // get, so every request yields a new object whose dependencies must already be bound.
    factoryOf(::SnackbarVisualsFactory)
    factoryOf(::NavigationDestinationBackstackFactory)
}

/**
 * DetailsViewModelDefinition gets its DetailsUsecase from this binding, a new instance for each
 * view model it builds.
 */
public val usecaseModule: Module = module { factoryOf(::DetailsUsecase) }

public val trackingModule: Module = module {
    // The detail and home reducers here are the ones DetailsViewModelDefinition and
    // HomeViewModelDefinition request, so each view model receives its own fresh reducer.
    factoryOf(::GamesDestinationInteractionTracking)
    factoryOf(::GamesDestinationHomeInteractionTrackingReducer)
    factoryOf(::GamesDestinationDetailInteractionTrackingReducer)
    factoryOf(::GamesDestinationBundleInteractionTrackingReducer)
}

/**
 * Setup Amalia Games destination.
 */
private val amaliaModule =
    module {
        // The registry lookup may return null, and error then throws IllegalStateException naming
        // the missing class. A missing registration therefore surfaces here, when the module or
        // its settings are first requested.
        single {
            get<AmaliaModuleRegistry>().get(AmaliaDestinationGamesModule::class)
                ?: error("No module registered for ${AmaliaDestinationGamesModule::class}")
        }

        // The factory reads settings from the singly held module each time it is asked. It depends
        // on the single above and fails with the same error if no module is registered.
        factory<AmaliaDestinationGamesSettings> {
            get<AmaliaDestinationGamesModule>().settings
        }
    }

/**
 * ViewStateConverterModule is handed this Module, the receiver of the module block, so whatever it
 * declares lands in viewStateConverterModule.
 */
private val viewStateConverterModule =
    module {
        ViewStateConverterModule(this)
    }

/**
 * ViewModelModule is likewise given the module under construction, keeping its declarations inside
 * viewModelModule.
 */
private val viewModelModule =
    module {
        ViewModelModule(this)
    }

private val screenSizeProviderModule =
    module {
        // Each factory is bound under the type its lambda returns, so asking for
        // DetailPageScreenSizeDimensionProvider runs only the second lambda. All three wrap
        // whatever ScreenSizeDimensionProvider the Koin instance provides, and that type must be
        // bound there.
        factory {
            val screenSizeProvider = get<ScreenSizeDimensionProvider>()
            HomePageScreenSizeDimensionProvider(screenSizeProvider)
        }

        factory {
            val screenSizeProvider = get<ScreenSizeDimensionProvider>()
            DetailPageScreenSizeDimensionProvider(screenSizeProvider)
        }

        factory {
            val screenSizeProvider = get<ScreenSizeDimensionProvider>()
            BundlePageScreenSizeDimensionProvider(screenSizeProvider)
        }
    }

private val themeModule =
    module {
        // FontFamilyFactory takes no arguments and is rebuilt on every lookup.
        factory {
            FontFamilyFactory()
        }

        // Koin resolves dependencies when get runs, not in declaration order, so the factory below
        // may use types that ThemeModule declares here.
        ThemeModule(this)

        // Nineteen theme-data factories are fetched by type before ThemeDataFactory is built. If
        // any one is unbound, the whole definition fails when first requested.
        factory {
            val toolbarThemeDataFactory = get<ToolbarThemeData.Factory>()
            val tabsThemeDataFactory = get<TabsThemeData.Factory>()
            val materialThemeDataFactory = get<MaterialThemeData.Factory>()
            val gameItemThemeDataFactory = get<GameItemThemeData.Factory>()
            val homeRecentlyPlayedThemeDataFactory = get<HomeRecentlyPlayedThemeData.Factory>()
            val ctaThemeDataFactory = get<CtaThemeData.Factory>()
            val dividerThemeDataFactory = get<DividerThemeData.Factory>()
            val skeletonThemeDataFactory = get<SkeletonThemeData.Factory>()
            val gameStateThemeDataFactory = get<GameStateThemeData.Factory>()
            val dialogThemeDataFactory = get<DialogThemeData.Factory>()
            val carouselChipsThemeDataFactory = get<CarouselChipsThemeData.Factory>()
            val spotlightThemeDataFactory = get<SpotlightThemeData.Factory>()
            val sectionThemeDataFactory = get<SectionThemeData.Factory>()
            val homeFeaturedThemeDataFactory = get<HomeFeaturedThemeData.Factory>()
            val homePlaylistsThemeDataFactory = get<HomePlaylistsThemeData.Factory>()
            val detailPageThemeDataFactory = get<DetailPageThemeData.Factory>()
            val homeShortBundlesThemeDataFactory = get<HomeShortBundlesThemeData.Factory>()
            val bundlePageThemeDataFactory = get<BundlePageThemeData.Factory>()
            val pushThemeDataFactory = get<PushThemeData.Factory>()

            // The arguments are passed by name, so their order here differs from the get calls
            // above with no effect. For example, homePlaylists comes before homeFeatured here.
            ThemeDataFactory(
                toolbarThemeDataFactory = toolbarThemeDataFactory,
                tabsThemeDataFactory = tabsThemeDataFactory,
                materialThemeDataFactory = materialThemeDataFactory,
                gameItemThemeDataFactory = gameItemThemeDataFactory,
                homeRecentlyPlayedThemeDataFactory = homeRecentlyPlayedThemeDataFactory,
                homePlaylistsThemeDataFactory = homePlaylistsThemeDataFactory,
                homeFeaturedThemeDataFactory = homeFeaturedThemeDataFactory,
                ctaThemeDataFactory = ctaThemeDataFactory,
                dividerThemeDataFactory = dividerThemeDataFactory,
                skeletonThemeDataFactory = skeletonThemeDataFactory,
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
        }
    }

/**
 * Get all Amalia module definitions for this destination.
 */
val gamesDestinationModules =
    listOf(
        // common
        amaliaModule,
        usecaseModule,
        viewStateConverterModule,
        viewModelModule,
        uiModule,
        screenSizeProviderModule,
        themeModule,
        trackingModule,
    )
