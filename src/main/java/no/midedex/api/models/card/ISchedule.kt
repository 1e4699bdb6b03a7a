/*
 * Shared time window for scheduled items; either bound may be absent.
 */
package no.midedex.api.models.card

import java.util.Date

interface ISchedule {
    val from: Date?
    val to: Date?
}
