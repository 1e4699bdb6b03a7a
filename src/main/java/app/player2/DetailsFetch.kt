package app.player2

import no.midedex.api.AbsoluteApi

/**
 * Used as a bound DetailsFetch(id)::invoke reference, so the caller supplies the AbsoluteApi
 * whenever it runs the request.
 */
class DetailsFetch(
    /**
     * Fetches the details for a specific content asset.
     *
     * @param contentId The unique identifier for the asset.
     */
    private val contentId: String
)

    {

    /**
     * Requests the details from the given AbsoluteApi.
     *
     * @param absoluteApi The API used for the request.
     *
     */
    suspend operator fun invoke(absoluteApi: AbsoluteApi) =
        absoluteApi.getDetails(
            contentId
        )
}
