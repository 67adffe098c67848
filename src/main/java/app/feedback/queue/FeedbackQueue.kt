/*
 * Declares a queue of feedback items whose reads, inserts and bulk removals each return a Flow.
 */
package app.feedback.queue

import app.feedback.FeedbackItem
import kotlinx.coroutines.flow.Flow

interface FeedbackQueue {

    fun getAll(): Flow<List<FeedbackItem>>
    fun insert(feedbackItem: FeedbackItem): Flow<Int>
    fun removeAll(listFeedback: List<FeedbackItem>): Flow<Int>

}
