/*
 * Declares poll data access: observing a stored vote record by id, posting a vote and saving a
 * vote record.
 */
package app.article.poll

import app.storage.entity.VoteRequest
import com.dallania.module.network.model.Poll
import kotlinx.coroutines.flow.Flow

internal interface PollRepository {
    fun observeVote(voteId: String): Flow<VoteRequest?>
    fun voteForOption(optionId: String, voteUrl: String): Flow<Poll>
    suspend fun submitVote(voteId: String?)
}
