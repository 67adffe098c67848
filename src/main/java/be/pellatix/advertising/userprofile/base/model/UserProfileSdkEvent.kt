/*
 * Events the SDK emits. The only case carries the updated user ids.
 */
package be.pellatix.advertising.userprofile.base.model

sealed class UserProfileSdkEvent {
    class UserIdsUpdated(val userIds: Map<String, String>) : UserProfileSdkEvent()
}
