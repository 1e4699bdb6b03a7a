package data.epg

import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.ContentSearchApi

/**
 * The programme guide's remote side: [apiWrapper] for absolute links (a channel's details link),
 * [searchApiWrapper] for the content-search service (EPG grids by date, programme details).
 */
class RemoteSource(
    val apiWrapper: ApiWrapper<AbsoluteApi>,
    val searchApiWrapper: ApiWrapper<ContentSearchApi>,
)
