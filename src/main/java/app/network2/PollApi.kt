package app.network2

import com.dallania.module.network.model.Poll
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Built on the poll's own vote URL as base URL.
 */
interface PollApi {
    @POST(".")
    suspend fun postPollVote(@Query("optionId") optionId: String): Poll
}
