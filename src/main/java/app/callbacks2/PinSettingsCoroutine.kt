/*
 * Loads a title and, only when the pin view model already holds a purchase result, passes both
 * with a kind-2 TitleAction to F_2.P.
 */
package app.callbacks2

import app.swimlane.TitleAction
import com.launchdarkly.sdk.android.F_2
import no.midedex.app.supercoverpage.SyleLiaPage

suspend fun SyleLiaPage.loadPinSettings(titleId: String) {
    providerRepository.fetchSyleLiaPage(titleId)?.let { title ->
        val pinSettings = this.pinViewModelLazy.value.purchaseResultLive.value
        pinSettings?.let { settings ->
            val action = TitleAction(this, 2, title)
            F_2.P(this, title, settings, action)
        }
    }
}
