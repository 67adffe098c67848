/*
 * Builds the video UI's Koin definitions. A singleton AmaliaVideoUiModule is looked up from the
 * module registry, and its settings supply the fonts provider. Tracking, the auth gate starter and
 * the recommendations view model are built from bindings that other modules must provide.
 * videoUiModules gathers the five definitions so they load together; the settings, auth and view
 * model bindings are factories that build anew on each injection.
 */
package nl.garnolin.mcdpg.amalia.video.ui.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.koin.AmaliaKoinModuleQualifiers
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.video.data.recommendation.RecommendationsRepository
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiSettings
import nl.garnolin.mcdpg.amalia.video.ui.auth.VideoAuthGateStarter
import nl.garnolin.mcdpg.amalia.video.ui.tracking.VideoUiInteractionTracking
import nl.garnolin.mcdpg.amalia.video.ui.view.fonts.AmaliaVideoUiFontsProvider
import nl.garnolin.mcdpg.amalia.video.ui.view.recommendations.RecommendationsViewModel
import org.koin.dsl.module

/**
 * The registry is typed by class, but its result is general, so the cast narrows it. A missing
 * registration throws IllegalStateException on first resolution, not at startup.
 */
private val amaliaModule = module {
    single<AmaliaVideoUiModule> {
        val registry: AmaliaModuleRegistry = get()
        val module = registry.get(AmaliaVideoUiModule::class)
            ?: throw IllegalStateException("No module registered for ${AmaliaVideoUiModule::class}")
        module as AmaliaVideoUiModule
    }

    // Being a factory, this rereads settings from the singleton module on every injection.
    factory<AmaliaVideoUiSettings> {
        val module = get<AmaliaVideoUiModule>()
        module.settings
    }
}

private val fontModule = module {
    // Being a singleton, this reads the font settings once, at first injection.
    single {
        val settings: AmaliaVideoUiSettings = get()
        AmaliaVideoUiFontsProvider(settings.fonts)
    }
}

private val trackingModule = module {
    single {
        VideoUiInteractionTracking(
            get<MCDPGTrackingDispatcher>(),
            get<AmaliaInteractionTrackingEventBuilderFactory>(),
        )
    }
}

private val authModule = module {
    factory {
        // The auth core module is resolved from the shared Amalia Koin instance by its module qualifier
        val koin = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
        // The cast throws ClassCastException if the module bound under that qualifier is not an
        // AmaliaAuthCoreModule.
        val amaliaModule = koin.get<AmaliaModule<*>>(
            AmaliaKoinModuleQualifiers.getQualifier(AmaliaAuthCoreModule::class)
        ) as AmaliaAuthCoreModule
        VideoAuthGateStarter(
            amaliaModule.authProvider,
            get<Monitor>()
        )
    }
}

private val viewModelModule = module {
    factory {
        RecommendationsViewModel(
            get<RecommendationsRepository>(),
            get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
        )
    }
}

val videoUiModules = listOf(
    amaliaModule,
    fontModule,
    trackingModule,
    authModule,
    viewModelModule,
)
