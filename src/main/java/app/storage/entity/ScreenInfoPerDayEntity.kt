/*
 * Room table holding one amount per date string, which is the key.
 */
package app.storage.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "screen_info_per_day")
data class ScreenInfoPerDayEntity(
    @PrimaryKey
    val date: String,
    val amount: Int
)
