/*
 * Captures a click on a schedule timeslot: which element was clicked, where it sits, whether it is
 * live, and which schedule it belongs to.
 */
package app.analytics2

import android.os.Bundle
import app.analytics.AnalyticsEvent
import util.bundle

class ScheduleClickEvent(
        private val elementName: String,
        private val elementId: String,
        private val scheduleDate: String?,
        private val scheduleName: String?,
        private val timeslotPosition: Int,
        private val timeslotLive: Boolean) : AnalyticsEvent {

    override val eventName: String
        get() = "schedule_click"

    override val parameters: Bundle
        get() {
            // Only the date is defaulted to an empty string. scheduleName keeps its null, and the
            // position and live flag keep their native types.
            val date = scheduleDate.orEmpty()
            return bundle(
                    "schedule_date" to date,
                    "schedule_name" to scheduleName,
                    "element_id" to elementId,
                    "element_name" to elementName,
                    "timeslot_position" to timeslotPosition,
                    "timeslot_live" to timeslotLive
            )
        }
}
