/*
 * Holds a broadcast schedule's date entries and its timeslots; either list may be null.
 */
package no.midedex.api.models.schedule

class BroadcastSchedule(
    val schedules: List<Schedule>?,
    val timeslots: List<Timeslot>?
)
