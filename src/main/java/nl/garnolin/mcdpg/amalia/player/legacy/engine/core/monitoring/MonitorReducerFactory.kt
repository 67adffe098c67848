package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.monitoring

import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * A factory to create [MonitorReducer].
 *
 * It allows component to create a new [MonitorReducer] when needed.
 *
 * @param monitor A monitor that is notified by this implementation
 */
internal class MonitorReducerFactory(
    private val monitor: Monitor,
    private val sdkSettings: AmaliaSdkSettings,
) {

    /**
     * Create a new [MonitorReducer].
     *
     * @return A new [MonitorReducer] instance
     */
    fun create(): MonitorReducer = MonitorReducer(monitor, sdkSettings.logging.analyticsEnabled)
}
