/*
 * Suspends for a given number of seconds, then calls the dialog's onBack.
 */
package app.tv2onboarding

import kotlinx.coroutines.delay
import no.midedex.app.coverpage.external.TV2PlayOnboardingDialog
import app.time.Seconds

/**
 * Waits for [waitTime] before finishing onboarding
 */
suspend fun statusWaitCoroutine(waitTime: Seconds, dialog: TV2PlayOnboardingDialog)
{
    // delay takes milliseconds, so 5 seconds becomes 5000.
    delay(waitTime.seconds * 1000)
    dialog.onBack()
}
