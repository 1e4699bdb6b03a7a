package no.midedex.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room assigns id on insert when it is 0.
 */
@Entity(tableName = "watchNextChannelTable")
data class SwimlaneChannel(
    @ColumnInfo(name = "name") var name: String,
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") var id: Long,
)
