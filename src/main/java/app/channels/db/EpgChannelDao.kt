package app.channels.db

import app.cache.entries.EpgChannel

/**
 * The channels of the card-cache database (table epgChannel, Database.favoriteDao). Only the
 * members the repositories call.
 */
interface EpgChannelDao {
    /** The stored channels become [channels]: every old row is removed first. */
    suspend fun resetEpg(channels: List<EpgChannel>)

    /** The stored channels that have a set-top-box number (stbId >= 0). */
    suspend fun getStbChannels(): List<EpgChannel>
}
