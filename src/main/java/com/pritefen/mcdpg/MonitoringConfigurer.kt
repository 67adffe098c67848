/*
 * Leaves the monitoring settings builder unchanged; the Crashlytics provider is passed in setup.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringSettings

internal object MonitoringConfigurer : (AmaliaMonitoringSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaMonitoringSettings.Builder) {}
}
