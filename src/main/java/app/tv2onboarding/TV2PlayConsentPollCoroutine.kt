/*
 * Waits the given number of seconds, then triggers one TV2Play fetch; it does not repeat.
 */
package app.tv2onboarding

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import no.midedex.app.coverpage.external.TV2PlayConsentDialog

suspend fun TV2PlayConsentDialog.pollTv2Consent(delayBeforeStartInSeconds : Int) {
    delay(delayBeforeStartInSeconds.seconds)
    consentViewModel.fetchTV2Play()
}
