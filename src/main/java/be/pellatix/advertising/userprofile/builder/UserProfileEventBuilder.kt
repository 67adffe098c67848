/*
 * Picks the UserProfileEvent case from the map's method entry and wraps the whole map, including
 * the method key.
 */
package be.pellatix.advertising.userprofile.builder

import be.pellatix.advertising.userprofile.base.model.UserProfileEvent

internal object UserProfileEventBuilder : Builder<Map<String, String>, UserProfileEvent> {
    override fun build(param: Map<String, String>): UserProfileEvent {
        // A missing or unrecognised method throws IllegalArgumentException, and the message names
        // the value, or null when it is absent.
        return when (val method = param["method"]) {
            "PerformanceEvent" -> UserProfileEvent.Performance(param)
            "LinkUsers" -> UserProfileEvent.LinkUsers(param)
            "PageViewEvent" -> UserProfileEvent.PageView(param)
            else -> throw IllegalArgumentException("Unable to construct UserProfileEvent, got in unknown method: $method")
        }
    }
}
