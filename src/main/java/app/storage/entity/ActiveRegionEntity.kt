/*
 * Room table of active regions; the id default of 0 lets Room assign a key on insert.
 */
package app.storage.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "active_region")
data class ActiveRegionEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,

    val key: String,
    val name: String
)
