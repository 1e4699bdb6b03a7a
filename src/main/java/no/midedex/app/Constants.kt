/*
 * Holds app-wide constants: two durations made with asSeconds, a display separator, and four
 * string keys.
 */
package no.midedex.app

import no.midedex.utils.asSeconds

object Constants {
    val LIVE_DELAY = 30.asSeconds()
    /**
     * 7_200 seconds equals two hours.
     */
    val LIVE_DVR_WINDOW_LENGTH = 7_200.asSeconds()

    const val DOT_SEPARATOR = " · "

    const val LOCAL_FEEDBACK = "feedback"
    const val LOCAL_SEARCH = "search"
    const val LOCAL_START_DIALOG = "start_dialog"
    const val LOCAL_VERSION = "version"
}
