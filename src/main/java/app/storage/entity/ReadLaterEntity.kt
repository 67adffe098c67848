/*
 * Room table of articles keyed by articleId, each with a read flag.
 */
package app.storage.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ReadLater")
data class ReadLaterEntity(
    @PrimaryKey
    val articleId: String,
    val hasBeenRead: Boolean
)
