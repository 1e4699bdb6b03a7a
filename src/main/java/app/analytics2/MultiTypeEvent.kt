/*
 * Uses one integer type to select among three events, each carrying two optional strings. Type 0
 * is an experiment view and type 1 is an external link click. Every other value is a casting
 * start.
 */
package app.analytics2

import android.os.Bundle
import app.analytics.AnalyticsEvent
import app.logging.Logger3
import util.bundle

class MultiTypeEvent(
    private val type: Int,
    private val primaryValue: String?,
    private val secondaryValue: String?
) : AnalyticsEvent {

    /**
     * The check excludes only 1 and 2, so any other type, such as 0 or 7, logs here.
     */
    init {
        // Only the experiment event (type 0) is logged on creation
        if (type != 1 && type != 2) {
            Logger3.debugMessage("Creating ActiveExperiment event for experiment: $primaryValue variant: $secondaryValue")
        }
    }

    /**
     * Any type besides 0 and 1 falls to the else branch, so both 2 and 9 yield "start_casting".
     */
    override val eventName: String
        get() = when (type) {
            0 -> "view_active_experiment"
            1 -> "external_link_click"
            else -> "start_casting"
        }

    /**
     * The two strings always fill the pair of keys that matches the event name chosen above.
     */
    override val parameters: Bundle
        get() = when (type) {
            0 -> bundle(
                "experiment_id" to primaryValue,
                "experiment_variant" to secondaryValue
            )
            1 -> bundle(
                "clicked_url" to primaryValue,
                "clicked_text" to secondaryValue
            )
            else -> bundle(
                "casting_service" to primaryValue,
                "casting_device" to secondaryValue
            )
        }
}
