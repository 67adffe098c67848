package nl.garnolin.mcdpg.amalia.car.ui.state

import androidx.car.app.connection.CarConnection
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlyticsKey

/**
 * This repository monitors the connection to a car (if at all), according to the androidx.car.app library.
 * The connection state is exposed through a flow.
 */
internal class CarConnectionStateRepository(
    appLifecycleOwner: LifecycleOwner,
    carConnection: CarConnection,
    private val amaliaCrashlytics: AmaliaCrashlytics,
) {

    /**
     * Starts as NotConnected until the LiveData delivers its first value, so collectors never see
     * a missing state.
     */
    private val _carConnectionState = MutableStateFlow(CarConnectionState.NotConnected)

    val carConnectionState: StateFlow<CarConnectionState> = _carConnectionState.asStateFlow()

    init {
        // Observation is tied to the app lifecycle owner, and LiveData delivers each update on the
        // main thread.
        observeCarConnection(appLifecycleOwner, carConnection)
    }

    /**
     * The CarConnection [type] LiveData can have 3 states:
     * - not connected
     * - connected via projection
     * - connected natively
     */
    private fun observeCarConnection(
        lifecycleOwner: LifecycleOwner,
        carConnection: CarConnection,
    ) {
        carConnection.type
            .observe(
                lifecycleOwner,
                {
                    updateState(it)
                },
            )
    }

    /**
     * Any status other than projection or native yields NotConnected. The crash key is set before
     * the flow value changes, so it already matches when collectors react.
     */
    internal fun updateState(status: Int) {
        val state = when (status) {
            CarConnection.CONNECTION_TYPE_PROJECTION, CarConnection.CONNECTION_TYPE_NATIVE -> CarConnectionState.Connected
            CarConnection.CONNECTION_TYPE_NOT_CONNECTED -> CarConnectionState.NotConnected
            else -> CarConnectionState.NotConnected // in case of an unknown state
        }
        amaliaCrashlytics.setCustomKey(AmaliaCrashlyticsKey.CarConnectionState, state.name)
        // StateFlow drops values equal to the current one, so repeated identical statuses do not
        // notify collectors again.
        _carConnectionState.value = state
    }
}
