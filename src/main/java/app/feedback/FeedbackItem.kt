package app.feedback

/**
 * One queued feedback submission, stored in the feedback queue as its serialized text.
 */
data class FeedbackItem(private val payload: String) {

    fun serialize(): String = payload

    companion object {
        fun parse(serialized: String): FeedbackItem = FeedbackItem(serialized)
    }
}
