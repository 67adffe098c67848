package model

/**
 * One row of the default events table (see analytics.storage.DefaultEventsTable).
 */
data class EventRecord(
    val id: String,
    val targetingId: String?,
    val campaignId: String?,
    val campaignFormId: String?,
    val modules: String?,
    val bannerPosition: String?,
    val createdAt: String?,
    val resetDuration: Int = 0,
    val lastModifiedAt: String?,
)
