/*
 * Loads cached grid programs for several channels on one date from Room and folds them into the
 * view model. It builds an IN query with one bound parameter per channel id plus the date, and
 * runs it through Room's coroutine executor. It then appends each row to its channel's list,
 * merges every listed channel and finally invokes the optional callback.
 */
package app.card

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.cache.entries.EpgGridProgram
import app.channels.db.ProgramQuery
import app.time.DateUtils2
import java.util.Date
import no.midedex.api.models.epg.TVChannelShallow

suspend fun ProgramLoadContinuation(
    viewModel: ChannelGuideViewModel,
    list: List<TVChannelShallow>,
    date: Date,
    onComplete: (() -> Unit)?,
) {
    val channelIds = list.map { it.channelId }
    val transmissionDate = DateUtils2.format2(date)
    val dao = viewModel.repository.localDataSource.dao

    // One placeholder per channel id, followed by the transmission date.
    val builder = StringBuilder("SELECT * FROM epgGridProgram WHERE channelId IN (")
    val size = channelIds.size
    for (i in 0 until size) {
        builder.append("?")
        if (i < size - 1) {
            builder.append(",")
        }
    }
    val sql = builder.append(") AND transmissionDate = ? ORDER BY timeUpdated").toString()
    // Room parameters are 1-based, so with 3 channels the ids take indexes 1 to 3 and the date
    // takes 4.
    val argCount = size + 1
    val query = RoomSQLiteQuery.acquire(sql, argCount)
    var index = 1
    for (channelId in channelIds) {
        query.bindLong(index, channelId.toLong())
        index++
    }
    query.bindString(argCount, transmissionDate)

    val programs = CoroutinesRoom.execute(dao.database, false, CancellationSignal(), ProgramQuery(dao, query, 1)) as List<EpgGridProgram>
    for (program in programs) {
        // Each row joins the channel's grids (earlier rows and grids loaded before), which the
        // merge below combines, preferring the most recently updated.
        viewModel.channelPrograms[program.channelId] = viewModel.channelPrograms[program.channelId].orEmpty() + program
    }
    for (channel in list) {
        viewModel.mergeChannelPrograms(channel)
    }
    // The callback runs only after every channel in the list has been merged.
    onComplete?.invoke()
}
