/*
 * Sealed set of user profile events, each wrapping the raw string parameter map it was built from.
 */
package be.pellatix.advertising.userprofile.base.model

sealed class UserProfileEvent {
    data class PageView(val parameters: Map<String, String>) : UserProfileEvent()
    data class Performance(val parameters: Map<String, String>) : UserProfileEvent()
    data class LinkUsers(val parameters: Map<String, String>) : UserProfileEvent()
}
