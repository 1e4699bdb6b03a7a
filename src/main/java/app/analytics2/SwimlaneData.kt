/*
 * Describes a clicked swimlane element. A non-null searchTerm turns ServiceActivationEvent into
 * "search".
 */
package app.analytics2

import no.midedex.api.models.swimlane.SwimlaneType

data class SwimlaneData(
    val swimlaneTitle: String,
    val swimlanePosition: Int,
    val swimlaneId: String,
    val swimlaneType: SwimlaneType,
    val elementPosition: Int,
    val swimlaneLocation: String = "",
    val searchTerm: String? = null
)
