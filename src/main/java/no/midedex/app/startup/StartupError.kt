/*
 * Reasons startup can fail: no internet, unsupported app version, or a failed version check.
 */
package no.midedex.app.startup

import no.midedex.api.models.PrestartInfo

sealed class StartupError() {
    object MissingInternet : StartupError()
    class AppVersionNotSupported(val prestartInfo: PrestartInfo) : StartupError()
    class AppVersionCheckFailed(val error: Throwable) : StartupError()
}
