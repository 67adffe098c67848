/*
 * Implements PollRepository in two ways: votes go through a service built from each vote URL, and
 * vote records are read and written through VotedPollDao. The flows are moved onto an injectable
 * dispatcher, which is IO by default.
 */
package app.article.poll

import app.network3.ApiServices
import app.pills.data.VotedPollDao
import app.storage.entity.VoteRequest
import com.dallania.module.network.model.Poll
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class PollRepositoryImpl(
        private val pollDao: VotedPollDao,
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : PollRepository {
    // vote for an option
    override fun voteForOption(optionId: String, voteUrl: String): Flow<Poll> {

        // The flow is cold, so the service is built and the request sent only when the flow is
        // collected, once for each collection.
        val apiFlow = flow {
            val service = ApiServices.getVoteService(voteUrl)
            emit(service.postPollVote(optionId))
        }

        return apiFlow.flowOn(dispatcher)
    }

    // observe vote request
    override fun observeVote(voteId: String): Flow<VoteRequest?> {
        // flowOn runs the DAO query upstream on the dispatcher, while collection stays in the
        // caller's context.
        return pollDao.observeVoteRequest(voteId).flowOn(dispatcher)
    }

    // submit vote request
    override suspend fun submitVote(voteId: String?) {
        pollDao.save(VoteRequest(voteId.toString()))
    }
}
