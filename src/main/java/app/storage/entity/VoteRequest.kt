package app.storage.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A poll vote the user has cast, keyed by the vote id so a poll is voted on once.
 */
@Entity(tableName = "vote_request")
data class VoteRequest(
    @PrimaryKey
    val voteId: String
)
