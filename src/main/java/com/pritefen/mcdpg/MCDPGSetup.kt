/*
 * Builds the car and destination module lists by overriding two BaseMCDPGSetup hooks. Each module
 * gets a small configurer or provider from this package that fills in its settings builder. The
 * caller's flags decide whether games get a shared feedback launcher and flow into the podcast and
 * video UI configurers. Video ad properties come from a VideoAdPropertiesProvider whose every call
 * goes back to createVideoDestinationAdProperties.
 */
package com.pritefen.mcdpg

import android.content.Context
import androidx.annotation.Keep
import app.games.destination.GamesFeedbackLauncher
import app.games.destination.ThemeRegistry
import com.pritefen.readlater.destinationnavigator.PodcastNavigator
import com.mecom.bd.nl.R
import nl.garnolin.mcdpg.amalia.car.data.AmaliaCarDataModule
import nl.garnolin.mcdpg.amalia.car.ui.AmaliaCarUiModule
import nl.garnolin.mcdpg.amalia.destination.common.data.AmaliaDestinationCommonDataModule
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.environment.BffEnvironment
import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.destination.podcast.data.AmaliaDestinationPodcastDataModule
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiModule
import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaDestinationVideoDataModule
import nl.garnolin.mcdpg.amalia.destination.video.ui.AmaliaDestinationVideoUiModule
import nl.garnolin.mcdpg.amalia.destination.video.ui.ads.MCDPGVideoDestinationAdProperties
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

@Keep
class MCDPGSetup : BaseMCDPGSetup() {

    /**
     * Copies AdProperties fields by position in the order cxenseSeg, cxenseSegM, advertisingId,
     * dmpId, so this order must match the constructor's parameter order.
     */
    private fun toVideoDestinationAdProperties(properties: AdProperties): MCDPGVideoDestinationAdProperties {
        return MCDPGVideoDestinationAdProperties(
            properties.cxenseSeg,
            properties.cxenseSegM,
            properties.advertisingId,
            properties.dmpId,
        )
    }

    /**
     * Car UI registers the radio tab and car data uses an empty configurer, both through shared
     * instances.
     */
    override fun provideAmaliaCarModules(): List<AmaliaModule<*>> {
        return listOf(
            AmaliaCarUiModule(CarUiSettingsConfigurer.instance),
            AmaliaCarDataModule(CarDataSettingsConfigurer.instance),
        )
    }

    override fun provideAmaliaDestinationModules(
        context: Context,
        favouritesEnabled: Boolean,
        experimentalFavouriteEnabled: Boolean,
        gamesFeedbackEnabled: Boolean,
        pushNotificationsEnabled: Boolean,
        experimentalPushEnabled: Boolean,
    ): List<AmaliaModule<*>> = buildList {
        // Games only get a feedback launcher when games feedback is enabled
        val feedbackLauncher = if (gamesFeedbackEnabled) GamesFeedbackLauncher() else null

        add(AmaliaDestinationCommonDataModule(CommonDataSettingsConfigurer.instance))
        add(AmaliaDestinationCommonUiModule(CommonUiSettingsConfigurer(context)))
        add(
            AmaliaDestinationGamesDataModule(
                when (MCDPGEnvironment.current()) {
                    MCDPGEnvironment.Type.Prod -> BffEnvironment.Production("net.pellatix.brand.brabantsdagblad")
                    MCDPGEnvironment.Type.Acc -> BffEnvironment.Acceptance("net.pellatix.brand.brabantsdagblad")
                },
                GamesDataSettingsConfigurer(gamesFeedbackEnabled, pushNotificationsEnabled),
            ),
        )
        // The player and games modules share one feedbackLauncher, so both get null together when
        // games feedback is off.
        add(
            AmaliaDestinationGamesPlayerModule(
                ThemeRegistry.playerThemesData,
                UserSubProvider.instance,
                GamesPlayerSettingsConfigurer(feedbackLauncher),
            ),
        )
        add(
            AmaliaDestinationGamesModule(
                ThemeRegistry.gamesThemes,
                GamesSettingsConfigurer(feedbackLauncher),
            ),
        )

        add(AmaliaDestinationPodcastDataModule(PodcastDataSettingsConfigurer.instance))
        // Both brand colours are the same brandColor resource; favouritesEnabled reaches the
        // podcast features through PodcastUiSettingsConfigurer.
        add(
            AmaliaDestinationPodcastUiModule(
                AmaliaModuleSettingsColor.Resource(R.color.brandColor),
                AmaliaModuleSettingsColor.Resource(R.color.brandColor),
                PodcastNavigator.getInstance(),
                PodcastUiSettingsConfigurer(context, favouritesEnabled),
            ),
        )

        add(
            AmaliaDestinationVideoDataModule(
                AmaliaDestinationVideoDataModule.WallType.MidForm,
                "play",
                VideoDataSettingsConfigurer.instance,
            ),
        )
        // The provider keeps this setup, so ad properties are built anew on each call instead of
        // being captured here.
        add(
            AmaliaDestinationVideoUiModule(
                VideoAdPropertiesProvider(this@MCDPGSetup),
                VideoUiSettingsConfigurer(experimentalPushEnabled, experimentalFavouriteEnabled),
            ),
        )
    }

    /**
     * Builds with a fresh AdPropertiesProvider on every call and converts the result; internal so
     * VideoAdPropertiesProvider can reach it.
     */
    internal fun createVideoDestinationAdProperties(): MCDPGVideoDestinationAdProperties {
        return toVideoDestinationAdProperties(AdPropertiesProvider().buildAdProperties())
    }
}
