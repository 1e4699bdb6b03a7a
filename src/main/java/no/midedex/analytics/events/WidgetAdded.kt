/*
 * Analytics event for adding a widget, reporting which widget type was added.
 */
package no.midedex.analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf
import no.midedex.analytics.AnalyticsEvent

class WidgetAdded(private val widgetType: WidgetType) : AnalyticsEvent {

    /**
     * The enum's text label is sent under widget_type, not the enum name.
     */
    override fun bundle(): Bundle? {
        return bundleOf(
            "widget_type" to widgetType.text
        )
    }

    override fun eventName(): String {
        return "add_widget"
    }
}
