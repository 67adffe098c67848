/*
 * Installs the Amalia SDK with a fixed list of configured modules, then registers the lifecycle
 * and runs analytics setup. setup builds the SDK settings and joins the fixed module list with
 * whatever provideAmaliaCarModules and provideAmaliaDestinationModules return. It passes
 * everything to AmaliaSdk.install in one call. Subclasses change behaviour through the open
 * members: the video fonts, the two module providers and analyticsSetup. The environment is
 * resolved lazily, once per instance, and the same value is given to both the API and the ads
 * settings.
 */
package com.pritefen.mcdpg

import android.content.Context
import android.util.TypedValue
import androidx.annotation.Keep
import com.pritefen.snackbar.SnackbarDispatcher
import com.mecom.bd.nl.R
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.audio.article.AmaliaAudioArticleModule
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.auth.content.AmaliaAuthContentModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.client.api.AmaliaClientApiModule
import nl.garnolin.mcdpg.amalia.common.activity.AmaliaCommonActivityModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataModule
import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import nl.garnolin.mcdpg.amalia.game.data.AmaliaGameDataModule
import nl.garnolin.mcdpg.amalia.game.overlay.AmaliaGameOverlayModule
import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerModule
import nl.garnolin.mcdpg.amalia.game.player.router.MCDPGGameLinkRouter
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.media.favourites.AmaliaMediaFavouritesModule
import nl.garnolin.mcdpg.amalia.messaging.AmaliaMessagingModule
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.network.AmaliaEnvironment
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.overlay.AmaliaOverlayModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.compat.AmaliaPlayerCompatModule
import nl.garnolin.mcdpg.amalia.player.legacy.engine.AmaliaPlayerLegacyEngineModule
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.AmaliaPlayerLegacyMediasessionModule
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.AmaliaPlayerLegacyMediasourceModule
import nl.garnolin.mcdpg.amalia.player.legacy.state.AmaliaPlayerLegacyStateModule
import nl.garnolin.mcdpg.amalia.player.modern.engine.AmaliaPlayerModernEngineModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkModule
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.push.provider.AmaliaPushProviderModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle
import nl.garnolin.mcdpg.amalia.video.data.AmaliaVideoDataModule
import nl.garnolin.mcdpg.amalia.video.overlay.AmaliaVideoOverlayModule
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiFonts
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import nl.garnolin.mcdpg.amalia.video.ui.data.error.MCDPGVideoUiErrorMessageTransformer
import nl.garnolin.mcdpg.amalia.video.ui.data.error.MCDPGVideoUiException
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource

@Keep
abstract class BaseMCDPGSetup {

    // Configure data for VideoUi Module
    protected open val videoUiFonts: AmaliaVideoUiFonts = AmaliaVideoUiFonts(
      R.font.roboto_bold,
      R.font.roboto_regular,
      R.font.roboto_bold,
      R.font.roboto_bold,
      R.font.roboto_regular,
      R.font.roboto_regular,
      R.font.roboto_bold
    )

    /**
     * Resolves the theme's actionBarSize attribute, converts it to pixels and divides by the
     * display density to get dp. For example, 168 px at density 3.0 gives 56. Returns 56 directly
     * when the theme does not resolve the attribute.
     */
    protected fun getToolbarBarHeightDp(context: Context): Float {
        val typedValue = TypedValue()
        // The true argument makes resolveAttribute follow references, so typedValue.data holds the
        // final dimension rather than a reference to it.
        if (context.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            val actionBarHeight =
                TypedValue.complexToDimensionPixelSize(typedValue.data, context.resources.displayMetrics)
            // Dividing the pixel size by density turns it back into dp, which is the unit this
            // method returns.
            return actionBarHeight.toFloat() / context.resources.displayMetrics.density
        }
        return 56f
    }

    /**
     * A function in the companion cannot reach the setup instance, so the transformer it builds
     * captures only the passed context.
     */
    companion object {
        // Error messages are applied here
        private fun buildErrorMessageTransformer(context: Context) = object : MCDPGVideoUiErrorMessageTransformer {

            // Gives a custom string only for VideoNotFoundException on a MyChannelsMediaSource
            // whose embedType is FoxSportsVideo. Any other exception type, any other embed type,
            // or any source that is not a MyChannelsMediaSource returns null.
            override fun transform(exception: MCDPGVideoUiException, source: VideoAmaliaMediaSource): String? {
                // The safe cast yields null for every other source type, which sends those sources
                // to the outer null branch.
                val myChannelSource = source as? MyChannelsMediaSource
                return if (myChannelSource != null && myChannelSource.embedType == MyChannelsMediaSource.EmbedType.FoxSportsVideo) {
                    when (exception) {
                        is MCDPGVideoUiException.VideoNotFoundException -> context.getString(R.string.goal_alert_video_not_found)
                        else -> null
                    }
                } else {
                    null
                }
            }
        }
    }

    /**
     * Resolved once, on first read; later MCDPGEnvironment changes are not seen by this instance.
     */
    private val environment: AmaliaEnvironment by lazy(EnvironmentProvider2)

    /**
     * The Boolean flags are not read here; they are only forwarded to
     * provideAmaliaDestinationModules, whose base version returns an empty list. Note that
     * enableCastingSetup is declared first here but is passed third, matching the provider's own
     * parameter order.
     */
    fun setup(
        context: Context,
        cacAuthProvider: MCDPGAuthProvider,
        gameLinkRouter: MCDPGGameLinkRouter,
        pushSubscriptionProvider: PushSubscriptionProvider,
        enableCastingSetup: Boolean,
        allowScreenRecording: Boolean,
        enablePipMode: Boolean,
        debugMode: Boolean,
        showAdsOverlayOnPlayerEnd: Boolean,
    ) {
        // The modules are installed in list order: the fixed list first, then the car modules,
        // then the destination modules. The trailing true is passed through unchanged.
        AmaliaSdk.install(
            context,
            AmaliaSdkSettings.Builder("brabantsdagblad").apply {
                // Locale is fixed to nl-NL regardless of the device locale.
                locale = "nl-NL"
                // debug stays false even when the debugMode parameter is true, because debugMode
                // only reaches the destination modules.
                debug = false
                // Replaces the tracking properties with a fixed pair and sets
                // TrackingEnabledProvider, which calls AuthSessionStore.isLoggedIn each time it is
                // invoked.
                tracking = tracking.copy(
                    AmaliaSdkSettings.TrackingSettings.TrackingProperties("BD", "Kubus"),
                    TrackingEnabledProvider
                )
            }.build(),
            listOf(
                AmaliaCommonComposeModule(CommonComposeConfigurer),
                AmaliaCommonActivityModule(CommonActivityConfigurer),
                AmaliaCommonViewModule(CommonViewConfigurer),
                AmaliaCommonDataModule(CommonDataConfigurer),
                AmaliaPlayerCommonModule(PlayerCommonConfigurer),
                AmaliaPlayerLegacyMediasessionModule(MediasessionConfigurer),
                AmaliaPlayerLegacyMediasourceModule(MediasourceConfigurer),
                AmaliaPlayerLegacyEngineModule(PlayerLegacyEngineConfigurer),
                AmaliaPlayerLegacyStateModule(PlayerLegacyStateConfigurer),
                AmaliaPlayerCompatModule(PlayerCompatConfigurer),
                AmaliaPlayerModernEngineModule(PlayerModernEngineConfigurer),
                AmaliaMediaDataModule(MediaDataConfigurer),
                AmaliaAssetsModule(AssetsConfigurer),
                AmaliaUtilKotlinModule(UtilKotlinConfigurer),
                AmaliaUtilPlatformModule(UtilPlatformConfigurer),
                AmaliaTrackingModule(TrackingConfigurer),
                AmaliaMonitoringModule(CrashlyticsProvider, MonitoringConfigurer),
                AmaliaAuthCoreModule(cacAuthProvider, AuthCoreConfigurer),
                AmaliaPushProviderModule(pushSubscriptionProvider, PushProviderConfigurer),
                AmaliaAuthContentModule(AuthContentConfigurer),
                AmaliaOverlayModule(OverlayConfigurer),
                AmaliaNetworkModule {
                    // This first read triggers the lazy environment lookup, and both the API and
                    // ads settings then receive that same value.
                    apiEnvironment = environment
                    adsEnvironment = environment
                },
                AmaliaPersistenceModule(PersistenceConfigurer),
                AmaliaAudioPlaybackModule(AudioPlaybackConfigurer),
                AmaliaPodcastDataModule(PodcastDataConfigurer),
                AmaliaPodcastUiModule(PodcastUiConfigurer),
                AmaliaMessagingModule(SnackbarDispatcher.getOrCreate(), MessagingConfigurer),
                AmaliaPodcastBookmarkModule(PodcastBookmarkConfigurer),
                AmaliaVideoDataModule(VideoDataConfigurer),
                AmaliaVideoUiModule {
                    // Each call to setup builds a new transformer, bound to the passed context for
                    // string lookups.
                    errorMessageTransformer = buildErrorMessageTransformer(context)
                    // The value is read when setup runs rather than in the constructor, so a
                    // subclass override of videoUiFonts is the one used.
                    fonts = videoUiFonts
                },
                AmaliaVideoOverlayModule(OverlaySettingsConfigurer),
                AmaliaClientApiModule(ClientSettingsConfigurer),
                AmaliaMiniplayerUiModule(MiniplayerThemeConfigurer),
                AmaliaGameDataModule("YnJhYmFudHNkYWdibGFkX3N0aXRjaGVyQG15Y2hhbm5lbHMuY29tOkRmY1ZwNUU0ZnhIQzRHRVk=", GameDataConfigurer),
                AmaliaGamePlayerModule(gameLinkRouter, GamePlayerConfigurer),
                AmaliaGameOverlayModule(GameOverlayThemeConfigurer),
                AmaliaAudioArticleModule(
                    AmaliaModuleSettingsColor.Resource(R.color.tts_player_primary_color),
                    AmaliaModuleSettingsColor.Resource(R.color.primaryTextColorOnBrandColor),
                    AmaliaModuleSettingsFont.Resource(R.font.roboto_bold, 700),
                    AudioArticleConfigurer
                ),
                AmaliaMediaFavouritesModule(MediaFavouritesConfigurer)
            ) + provideAmaliaCarModules() + provideAmaliaDestinationModules(
                context,
                allowScreenRecording,
                enablePipMode,
                enableCastingSetup,
                debugMode,
                showAdsOverlayOnPlayerEnd
            ),
            true
        )

        // This runs only after install has returned, and analyticsSetup follows it, so analytics
        // setup always runs with the SDK already installed.
        AmaliaLifecycle.register(context)

        // Setup for base analytics
        analyticsSetup(context)
    }

    /**
     * Setup for analytics, no-op by default
     * @param context the application context
     */
    open fun analyticsSetup(context: Context) = Unit

    /**
     * Extra modules for car support, none by default
     */
    open fun provideAmaliaCarModules(): List<AmaliaModule<*>> {
        // An empty list leaves the concatenated module list equal to the fixed list.
        return emptyList()
    }

    /**
     * Extra destination modules, none by default
     */
    open fun provideAmaliaDestinationModules(
        context: Context,
        allowScreenRecording: Boolean,
        enablePipMode: Boolean,
        enableCastingSetup: Boolean,
        debugMode: Boolean,
        showAdsOverlayOnPlayerEnd: Boolean,
    ): List<AmaliaModule<*>> {
        // Returning nothing here means the flags forwarded from setup have no effect unless a
        // subclass overrides this method.
        return emptyList()
    }
}
