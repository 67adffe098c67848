/*
 * Builds one StateMachineTracking per player key. Every instance it builds shares the single
 * injected MonitorReducer but gets its own AmaliaPlayerTrackingReducer for that key and reducer
 * type. The external tracking reducer is resolved from the Koin context on each create call, not
 * held as a field.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.monitoring

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.external.AmaliaExternalTrackingReducer
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingReducer
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingReducerType
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingSceneProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.AmaliaDelayedLoopableTask

class StateMachineTrackingFactory(
    private val sdkSettings: AmaliaSdkSettings,
    private val monitorReducer: MonitorReducer,
    private val dispatcher: MCDPGTrackingDispatcher,
    private val trackingSceneProvider: AmaliaPlayerTrackingSceneProvider,
    private val amaliaDelayedLoopableTaskFactory: AmaliaDelayedLoopableTask.Factory,
) {

    /**
     * Because of that lookup, a Koin context providing AmaliaExternalTrackingReducer must be set
     * up before create is called.
     */
    fun create(playerKey: String, reducerType: AmaliaPlayerTrackingReducerType): StateMachineTracking =
        StateMachineTracking(
            monitorReducer,
            AmaliaPlayerTrackingReducer(
                playerKey,
                reducerType,
                dispatcher,
                trackingSceneProvider,
                amaliaDelayedLoopableTaskFactory,
            ),
            AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<AmaliaExternalTrackingReducer>(),
            sdkSettings,
        )
}
