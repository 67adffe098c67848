/*
 * Builds UserIdentity values from a map keyed by user id with the type as value, passing the type
 * first and the id second.
 */
package be.pellatix.advertising.cxense.models

import io.piano.android.cxense.model.UserIdentity

object CxenseUserIdentifier {

    fun asUserIdentities(userInfo: Map<String, String>): List<UserIdentity> {
        return userInfo.map { (userId, userType) -> asUserIdentity(userId, userType) }
    }

    fun asUserIdentity(userId: String, userType: String): UserIdentity {
        return UserIdentity(userType, userId)
    }

}
