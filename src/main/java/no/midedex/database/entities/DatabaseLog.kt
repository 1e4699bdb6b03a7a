/*
 * Log entry record carrying an id, timestamp, numeric level, tag and description.
 */
package no.midedex.database.entities

import java.util.Date

data class DatabaseLog(
    val id: Long,
    val time: Date,
    val level: Int,
    val tag: String,
    val description: String
) {
    /**
     * Sets id to 0 and time to the construction moment.
     */
    constructor(level: Int,tag: String,description: String): this(0, Date(), level, tag, description)
}
