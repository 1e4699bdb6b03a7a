/*
 * Result of the app version check, mapped from the prestart request status, before it becomes a
 * startup state.
 */
package no.midedex.app.startup

import no.midedex.api.models.PrestartInfo

sealed class PrestartState {
    object Fetching : PrestartState()
    object MissingInternet: PrestartState()
    class NotSupported(val prestartInfo: PrestartInfo) : PrestartState()
    class CheckFailed(val error: Throwable) : PrestartState()
    object Supported : PrestartState()
}
