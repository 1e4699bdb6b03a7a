/*
 * Holds the unset marker for resource ids and AppMenuItem's saved-state keys.
 */
package no.midedex.app.appmenu

const val DEFAULT_VALUE = 0
const val APP_MENU_LABEL = "APP_MENU_LABEL"
const val APP_MENU_LAYOUT = "APP_MENU_LAYOUT"
const val APP_MENU_ACTION = "APP_MENU_ACTION"
