/*
 * Room table of regions keyed by key; highlighted defaults to false.
 */
package app.storage.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Region")
data class RegionEntity(
    @PrimaryKey
    val key: String,
    val name: String,
    val highlighted: Boolean = false
)
