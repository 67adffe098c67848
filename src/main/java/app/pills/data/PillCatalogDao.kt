package app.pills.data

import app.storage.entity.VoteRequest
import kotlinx.coroutines.flow.Flow

interface PillCatalogDao {

    /**
     * Observed as a Flow for the given id, while save suspends once per call.
     */
    fun observePills(id: String): Flow<VoteRequest>

    suspend fun save(voteRequest: VoteRequest)

}
