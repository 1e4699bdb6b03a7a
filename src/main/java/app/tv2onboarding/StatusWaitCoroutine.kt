package app.tv2onboarding

import com.google.common.util.concurrent.s_2
import no.midedex.app.coverpage.external.TV2PlayOnboardingDialog
import app.time.Seconds

/**
 * Waits for [waitTime] before finishing onboarding
 */
suspend fun statusWaitCoroutine(waitTime: Seconds, dialog: TV2PlayOnboardingDialog)
{
    s_2.y(waitTime)
    // Reached only after the wait returns.
    dialog.mainViewModel.finish()
}
