/*
 * Builds ad properties from the user profile handler's segment and id maps, joining each segment
 * list with commas.
 */
package com.pritefen.mcdpg

import app.userprofile.UserProfileHandler

class AdPropertiesProvider {
    fun buildAdProperties(): AdProperties {
        val userSegments = UserProfileHandler.getUserSegments()
        val userIds = UserProfileHandler.getUserIds2()
        return AdProperties(
            cxenseSeg = userSegments["cxsg"]?.joinToString(","),
            cxenseSegM = userSegments["cxsg_m"]?.joinToString(","),
            advertisingId = userIds["advertising_id"],
            dmpId = userIds["cxense_id"],
        )
    }
}
