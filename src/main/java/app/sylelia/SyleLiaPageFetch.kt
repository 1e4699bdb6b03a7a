package app.sylelia

import no.midedex.api.AbsoluteApi
import no.midedex.api.dtoModels.supercoverpage.DTOSyleLiaPage

/**
 * The coverId is captured now, and getSyleLiaPage runs only when the lambda is applied to an
 * AbsoluteApi.
 */
internal fun syleLiaPageFetch(coverId: String): suspend AbsoluteApi.() -> DTOSyleLiaPage = { getSyleLiaPage(coverId) }
