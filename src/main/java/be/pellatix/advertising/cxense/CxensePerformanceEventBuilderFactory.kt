/*
 * Starts a Cxense performance event builder for a site, origin and event type, with the given user
 * ids as its users.
 */
package be.pellatix.advertising.cxense

import be.pellatix.advertising.cxense.models.CxenseUserIdentifier

import io.piano.android.cxense.model.PerformanceEvent

object CxensePerformanceEventBuilderFactory {

    fun create(
        userIds: Map<String, String>,
        siteId: String,
        origin: String,
        eventType: String
    ): PerformanceEvent.Builder {
        // The user ids are turned into user identities and copied into a mutable list.
        val users =
            CxenseUserIdentifier.asUserIdentities(userIds).toMutableList()
        return PerformanceEvent.Builder(
            siteId,
            origin,
            eventType,
            users
        )
    }
}
