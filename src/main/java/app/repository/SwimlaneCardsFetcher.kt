/*
 * Requests a swimlane's cards from AbsoluteApi using the swimlane's link, returning them untyped.
 */
package app.repository

import no.midedex.api.AbsoluteApi
import no.midedex.api.models.swimlane.SwimlaneShallow

public suspend fun SwimlaneCardsFetcher(api: AbsoluteApi, swimlane: SwimlaneShallow): Any? =
                    api.getSwimlaneCards(swimlane.link)
