/*
 * Room table storing one click count per id, keyed by that id.
 */
package app.storage.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "PillClicks")
data class PillClicksEntity(
    @PrimaryKey
    val id: String,
    val clickCount: Int
)
