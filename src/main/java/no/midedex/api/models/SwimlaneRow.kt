package no.midedex.api.models

import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneType

/**
 * id, name and type are non-null on every row.
 */
interface SwimlaneRow {
    val id: String
    val name: String
    val type: SwimlaneType

    /**
     * Returns the index of an asset within the swimlane or null if not found
     */
    fun indexOf(asset: SwimlaneAsset): Int?
}
