/*
 * Fetches the channel list from the API, converts each channel into a stored EpgChannel row and
 * hands the rows to the favorite DAO's resetEpg. loadChannels returns the API models unchanged, or
 * null when successOrNull gives null; in that case nothing is written to the database. Channels
 * that fail conversion are left out of the stored rows but still appear in the returned list.
 */
package app.epg

import app.cache.entries.EpgChannel
import app.logging.logger
import app.time.CoroutineScopeProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import no.midedex.api.ApiWrapper
import no.midedex.api.ChannelApi
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.api.Logo
import no.midedex.api.successOrNull
import no.midedex.api.models.epg.TVChannelShallow
import no.midedex.database.Database

class ChannelRepository(
    val apiWrapper: ApiWrapper<ChannelApi>,
    database: Database,
) {
    val scope: CoroutineScopeProvider = DefaultDispatcherProvider()
    val dao = database.favoriteDao

    suspend fun loadChannels(): List<TVChannelShallow>? {
        val response = apiWrapper.getList("ChannelRepository") { getChannels() }.flowOn(Dispatchers.IO)
        // also passes the API models through as the return value, not the converted entries, so
        // callers receive every channel even when some could not be stored.
        return response.successOrNull()?.also { models ->

            val entries = models.mapNotNull { model ->
                try {
                    // A null stbId, serviceId, logopack link or playDash link throws at the !!
                    // checks, and the catch below turns that into a skipped channel. A missing
                    // placeholder image is stored as an empty string instead.
                    EpgChannel(
                        name = model.serviceName,
                        id = model.channelId.toLong(),
                        stbId = model.stbId!!,
                        serviceId = model.serviceId!!,
                        logoUrl = model._links.logopack!!.href + Logo.COLOR_ICON.path,
                        logoPack = model._links.logopack!!.href,
                        playDashUrl = model._links.playDash!!.href,
                        subscription = model.subscription,
                        colorCode = model.colorCode,
                        isFavorite = model.isFavorite,
                        isExternal = model.isExternal,
                        elementId = model.tracking.elementId,
                        elementName = model.tracking.elementName,
                        placeholderImageUrl = model._links.placeholderImage?.href
                            ?: "",
                    )
                } catch (e: Exception) {
                    // Returning null here makes mapNotNull drop this one channel while the rest of
                    // the list is still stored.
                    logger.errorWithArgs(e, "Missing fields when converting EpgChannel to TVChannelShallow")
                    null
                }
            }

            // The database write runs on the IO dispatcher. It runs whenever successOrNull gave a
            // list, including an empty one.
            withContext(Dispatchers.IO) {
                dao.resetEpg(entries)
            }
        }
    }
}
