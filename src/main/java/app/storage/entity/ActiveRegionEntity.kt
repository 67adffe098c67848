package app.storage.entity

import androidx.room.PrimaryKey

data class ActiveRegionEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,

    val key: String,
    val name: String
)
