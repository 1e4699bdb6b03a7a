/*
 * Holds a title id and fetches its details when invoked with an API.
 */
package app.cast

import no.midedex.api.AbsoluteApi

class DetailsLoader(private val titleId: String) {
	suspend operator fun invoke(api: AbsoluteApi): Any? = api.getDetails(titleId)
}
