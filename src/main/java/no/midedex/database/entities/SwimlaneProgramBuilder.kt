/*
 * Gathers SwimlaneProgram fields with defaults and converts them into a SwimlaneProgram entity.
 */
package no.midedex.database.entities

data class SwimlaneProgramBuilder(
    val swimlaneId: Long = 0,
    val name: String = "",
    val id: Long = 0,
    val uniqueId: String = "",
    val watchNextType: Int? = null,
    val deleted: Boolean = false,
    val dateDeletedMs: Long? = null
)
{
    /**
     * Maps swimlaneId onto channelId and copies the rest unchanged; the default id of 0 lets Room
     * generate the key on insert.
     */
    fun asSwimlaneProgram() = SwimlaneProgram(
        channelId = this.swimlaneId,
        name = this.name,
        id = this.id,
        uniqueId = this.uniqueId,
        watchNextType = this.watchNextType,
        deleted = this.deleted,
        dateDeletedMs = this.dateDeletedMs
    )

}
