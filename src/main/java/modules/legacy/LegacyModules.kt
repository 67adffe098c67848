/*
 * Fixed set of module classes for the legacy configuration, exposed as KClass references bounded
 * to AmaliaModule. It shares eight classes with AppModules: assets, both auth modules, common
 * compose, common view, tracking and both util modules.
 */
package modules.legacy

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.auth.content.AmaliaAuthContentModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataModule
import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.compat.AmaliaPlayerCompatModule
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.AmaliaPlayerLegacyMediasourceModule
import nl.garnolin.mcdpg.amalia.player.legacy.state.AmaliaPlayerLegacyStateModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import nl.garnolin.mcdpg.amalia.video.data.AmaliaVideoDataModule

public object LegacyModules {

    /**
     * Holds 16 classes in declaration order. It adds common data, monitoring, persistence, video
     * data and four player modules (common, compat, legacy mediasource and legacy state) that
     * AppModules lacks. It leaves out the common activity, game, network and overlay modules, so
     * code that looks up one of those classes here will not find it.
     */
    public val modules: Set<KClass<out AmaliaModule<*>>> = setOf(
        AmaliaAssetsModule::class,
        AmaliaAuthContentModule::class,
        AmaliaAuthCoreModule::class,
        AmaliaCommonComposeModule::class,
        AmaliaCommonDataModule::class,
        AmaliaCommonViewModule::class,
        AmaliaMonitoringModule::class,
        AmaliaPersistenceModule::class,
        AmaliaPlayerCommonModule::class,
        AmaliaPlayerCompatModule::class,
        AmaliaPlayerLegacyMediasourceModule::class,
        AmaliaPlayerLegacyStateModule::class,
        AmaliaTrackingModule::class,
        AmaliaUtilKotlinModule::class,
        AmaliaUtilPlatformModule::class,
        AmaliaVideoDataModule::class,
    )

}
