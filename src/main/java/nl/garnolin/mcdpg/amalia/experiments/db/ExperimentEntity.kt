/*
 * Room table that maps each experiment key (the primary key) to one group, so each key stores a
 * single group.
 */
package nl.garnolin.mcdpg.amalia.experiments.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import nl.garnolin.mcdpg.amalia.experiments.model.ExperimentGroup
import nl.garnolin.mcdpg.amalia.experiments.model.ExperimentKey

@Suppress("Indentation")
@Entity(tableName = ExperimentEntity.Table.name)
data class ExperimentEntity(
    @PrimaryKey @ColumnInfo(name = Col.key) val key: ExperimentKey,
    @ColumnInfo(name = Col.group) val group: ExperimentGroup,
) {
    /**
     * These are const so they can sit inside annotation arguments and the DAO's query strings,
     * keeping the SQL in step with the mapping.
     */
    object Table {
        const val name = "experiments"
    }
    object Col {
        const val key = "key"
        const val group = "group"
    }
}
