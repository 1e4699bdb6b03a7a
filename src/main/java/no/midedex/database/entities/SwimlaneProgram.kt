package no.midedex.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import no.midedex.api.models.title.Title

//A program entry stored for a watch-next swimlane channel
@Entity(tableName = "watchNextProgramTable",
        indices = [Index(value = ["unique_id"], unique = true)])
/**
 * The unique index on unique_id keeps one row per Title id; inserting a duplicate is rejected
 * unless the insert's conflict strategy says otherwise.
 */
data class SwimlaneProgram(
    @ColumnInfo(name = "channel_id") val channelId: Long,
    @ColumnInfo(name = "name") val name: String,
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name="unique_id") val uniqueId: String,
    @ColumnInfo(name = "watch_next_type") val watchNextType: Int?,
    @ColumnInfo(name = "deleted") val deleted: Boolean,
    @ColumnInfo(name = "date_deleted_ms") val dateDeletedMs: Long?
    ) {

    /*
    * To determine whether the program is in the recommended program list
    * check if it has the same id.
    * */
    fun isInRecommendedProgramList(recommendedPrograms: List<Title>) =
        recommendedPrograms.any { this.isSameProgram(it)}

    /**
     * To determine if programs are the same use the assigned ID program
     */
    fun isSameProgram(recommendedProgram: Title): Boolean {
        return this.uniqueId == recommendedProgram.id
    }
}
