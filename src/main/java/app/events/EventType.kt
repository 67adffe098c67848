/*
 * Keys EventBus uses to route each published payload to one subscriber.
 */
package app.events

enum class EventType {
    SCREENSHOT_SELECTED,
    CLIENT_BEHAVIOR
}
