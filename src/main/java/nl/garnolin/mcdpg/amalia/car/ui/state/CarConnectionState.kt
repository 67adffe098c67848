/*
 * Car connection status reduced to two states: connected or not.
 */
package nl.garnolin.mcdpg.amalia.car.ui.state

enum class CarConnectionState {
    NotConnected,
    Connected,
}
