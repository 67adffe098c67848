/*
 * Koin wiring for the legacy media session player, split into two modules that must be loaded
 * together. The first module looks up the registered media session module once and exposes its
 * settings. The second builds the notification, library and session objects from those settings
 * and from dependencies the app's Koin graph must supply, such as Context, a cache, crashlytics
 * and a string provider. Shared state lives in singles, while helpers are factories. Koin resolves
 * definitions lazily, so a missing registration only fails when something first asks for it.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.di

import android.content.ComponentName
import android.content.Context

import androidx.core.app.NotificationManagerCompat

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.AmaliaPlayerLegacyMediasessionModule
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.AmaliaPlayerLegacyMediasessionSettings
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.AmaliaPlayerManagerSessionRepositoryLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.library.AmaliaLibraryCallbackForwarder
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.library.AmaliaMediaBrowserWrapper
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.library.AmaliaMediaLibraryService
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.library.AmaliaMediaLibraryServiceState
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.library.AmaliaMediaLibraryUsecase
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.library.AmaliaMediaSessionResumptionRepository
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.library.AmaliaMediaSessionServiceListener
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.library.PackageValidator
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.notification.AmaliaCommandButtonMapper
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.notification.AmaliaCustomActionRegistry
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.notification.AmaliaCustomButtonFactory
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.notification.AmaliaMediaNotificationIntentProvider
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.notification.AmaliaMediaNotificationProvider
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.notification.AmaliaSessionControllerAdapter
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.playermanager.MediaSessionPlayerManagerForwarder
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin

import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule =
    module {
        // The registry lookup runs once, on first request, and the result is cached. If nothing is
        // registered, error() throws IllegalStateException at that moment. Every object that needs
        // settings then fails to resolve.
        single<AmaliaPlayerLegacyMediasessionModule> {
            get<AmaliaModuleRegistry>().get(AmaliaPlayerLegacyMediasessionModule::class)
                ?: error("No module registered for ${AmaliaPlayerLegacyMediasessionModule::class}")
        }
        // As a factory, each request reads settings from the cached single module again. No
        // separate settings object is stored here.
        factory<AmaliaPlayerLegacyMediasessionSettings> {
            get<AmaliaPlayerLegacyMediasessionModule>().settings
        }
    }

private val playerLegacyMediasessionModules =
    module {
        factory<AmaliaCommandButtonMapper> { AmaliaCommandButtonMapper(get()) }
        factory<AmaliaCustomButtonFactory> { AmaliaCustomButtonFactory(get()) }
        factory<AmaliaMediaSessionResumptionRepository> { AmaliaMediaSessionResumptionRepository(cache = get()) }
        factory<AmaliaMediaLibraryUsecase> {
            AmaliaMediaLibraryUsecase(
                playerManagerSessionRepository = get(),
                libraryCallbackRegistry = get(),
                mediaSessionPlayer = get(),
                playerManagerPool = get(),
                serviceHolder = get(),
            )
        }
        // The intent provider, action registry and service state are singles. Every consumer
        // therefore shares one instance, so state written by one is seen by the others.
        single<AmaliaMediaNotificationIntentProvider> {
            AmaliaMediaNotificationIntentProvider()
        }
        single<AmaliaCustomActionRegistry> {
            AmaliaCustomActionRegistry()
        }
        single<AmaliaMediaLibraryServiceState> {
            AmaliaMediaLibraryServiceState()
        }
        // This single adapter is injected into the callback forwarder, the player manager
        // forwarder and the notification provider. All three therefore act on the same adapter
        // instance.
        single<AmaliaSessionControllerAdapter> {
            AmaliaSessionControllerAdapter(
                customButtonFactory = get(),
                sessionRepository = get(),
                libraryServiceState = get(),
            )
        }
        single<AmaliaLibraryCallbackForwarder> {
            AmaliaLibraryCallbackForwarder(
                sessionControllerAdapter = get(),
                customActionRegistry = get(),
                commandButtonMapper = get(),
            )
        }
        // The session repository is a single. The adapter, the library use case and the player
        // manager forwarder all resolve this same instance.
        single<AmaliaPlayerManagerSessionRepositoryLegacy> { AmaliaPlayerManagerSessionRepositoryLegacy() }
        // The ComponentName targets AmaliaMediaLibraryService within the package of the injected
        // Context. The dispatcher must be requested with the mainDispatcher qualifier, because an
        // unqualified get() would look for a different definition.
        single<AmaliaMediaBrowserWrapper> {
            AmaliaMediaBrowserWrapper(
                context = get(),
                componentName = ComponentName(get(), AmaliaMediaLibraryService::class.java),
                amaliaCrashlytics = get(),
                dispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            )
        }
        // The forwarder ties the player manager pool to the shared session repository and adapter.
        // Its settings come through the factory above, which reads them from the registered
        // module.
        single<MediaSessionPlayerManagerForwarder> {
            MediaSessionPlayerManagerForwarder(
                context = get(),
                playerManagerPool = get(),
                playerManagerSessionRepository = get(),
                sessionControllerAdapter = get(),
                mediaSessionResumptionRepository = get(),
                mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
                settings = get(),
            )
        }
        // Created per request, this wraps the injected Context.
        factory<NotificationManagerCompat> { NotificationManagerCompat.from(get<Context>()) }
        // This is a factory, so each consumer gets a new notification provider. Its adapter,
        // however, is still the shared single.
        factory<AmaliaMediaNotificationProvider> {
            AmaliaMediaNotificationProvider(
                context = get(),
                mediaSessionSettings = get(),
                amaliaSessionControllerAdapter = get(),
                notificationManager = get(),
                stringProvider = get(),
            )
        }
        // Each request builds a fresh validator from the injected Context.
        factory<PackageValidator> { PackageValidator(context = get()) }
        // The notification provider passed in is also a factory. Each listener created here
        // therefore gets its own provider instance.
        factory<AmaliaMediaSessionServiceListener> {
            AmaliaMediaSessionServiceListener(
                context = get(),
                notificationProvider = get(),
                notificationManagerCompat = get(),
                settings = get(),
                stringProvider = get(),
            )
        }
    }

/**
 * Provides Koin modules for the Amalia legacy media session player.
 *
 * Use this to register the media session dependencies in your Koin setup.
 */
public val playerLegacyMediaSessionModules: List<Module> =
    listOf(
        amaliaModule,
        playerLegacyMediasessionModules,
    )
