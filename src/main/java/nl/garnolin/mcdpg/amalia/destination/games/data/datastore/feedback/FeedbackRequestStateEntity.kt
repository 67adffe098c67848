package nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback

/**
 * Stored form of [FeedbackRequestState]; [value] is what the data store keeps, so the numbers
 * must not change.
 */
internal enum class FeedbackRequestStateEntity(val value: Int) {
    Idle(0),
    ShouldShow(1),
    Shown(2),
}
