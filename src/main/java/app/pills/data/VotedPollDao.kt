package app.pills.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.storage.entity.VoteRequest
import kotlinx.coroutines.flow.Flow

@Dao
interface VotedPollDao {

    /**
     * Observed as a Flow for the given id, while save suspends once per call. Emits null while no
     * vote is stored for the id.
     */
    @Query("SELECT * FROM vote_request WHERE voteId = :id")
    fun observeVoteRequest(id: String): Flow<VoteRequest?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(voteRequest: VoteRequest)

}
