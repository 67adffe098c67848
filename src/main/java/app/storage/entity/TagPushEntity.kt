package app.storage.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A null id lets Room assign the key on insert.
 */
@Entity(tableName = "tag_push_categories")
data class TagPushEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int? = null,

    val urn: String,

    val namespace: String
)
