/*
 * Widget kinds whose text label the widget analytics events send under widget_type.
 */
package no.midedex.analytics.events

enum class WidgetType(val text: String) {
    EPG("epg"),
    SHORTCUT("shortcut")
}
