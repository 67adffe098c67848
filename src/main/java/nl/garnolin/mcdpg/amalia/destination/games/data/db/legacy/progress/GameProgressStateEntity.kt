/*
 * Room row for one publication's game progress, keyed by publicationId, plus the constants that
 * name its table and columns for the DAO queries.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.progress

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
  tableName = GameProgressStateEntity.Table.name
)
data class GameProgressStateEntity(
  @ColumnInfo(name = Col.publicationId)
  @PrimaryKey
  val publicationId: String,

  @ColumnInfo(name = Col.state)
  val progressState: ProgressState,

  @ColumnInfo(name = Col.timestampUpdated)
  val timestampUpdated: Long
) {

  object Col {
    const val publicationId = "publicationId"

    const val state = "state"

    const val timestampUpdated = "timestampUpdated"
  }

  object Table {
    const val name = "GameState"
  }

  /**
   * Room stores an enum column by constant name, so renaming a constant breaks reading rows
   * already saved.
   */
  enum class ProgressState {
    Idle,
    Started,
    Completed
  }
}
