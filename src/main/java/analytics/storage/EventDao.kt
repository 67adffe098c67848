/*
 * Declares the storage operations for analytics events, and each one returns its result as a Flow.
 * They cover counts of queued, tracked, stored and system events, lookups by key or id, reads of
 * EventRecord lists, and writes of campaign and tracking data.
 */
package analytics.storage

import kotlinx.coroutines.flow.Flow
import model.EventRecord
import model.SystemEventData

interface EventDao {
    fun countQueued(): Flow<Long>
    fun countEvents(): Flow<Int>
    fun getValueByKey(key: String): Flow<String?>
    fun countTracked(): Flow<Long>
    fun countCampaignPercentage(campaignId: String, percentage: Int): Flow<Int>
    fun countSystemEvents(systemEventData: SystemEventData): Flow<Int>
    suspend fun insertDefaultEvents(defaultEvents: List<EventRecord>): Flow<Int>
    fun getAll(): Flow<List<EventRecord>>
    fun getByIds(ids: List<String>): Flow<List<EventRecord>>
    fun insertCampaignEvent(campaignId: String, createdAt: String): Flow<Unit>
    fun getEventByKey(key: String): Flow<Unit>
    fun getAllKeys(): Flow<List<String>>
    /**
     * When a caller leaves out erasable, it defaults to true.
     */
    fun updateTracking(
        key: String,
        data: Any,
        erasable: Boolean = true
    ): Flow<Int>
}
