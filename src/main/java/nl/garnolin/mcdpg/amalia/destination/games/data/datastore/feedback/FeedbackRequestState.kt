package nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback

/**
 * Whether the games destination should ask the user for feedback: Idle until asked for,
 * ShouldShow once requested, Shown after the request was displayed.
 */
public enum class FeedbackRequestState {
    Idle,
    ShouldShow,
    Shown,
}
