/*
 * Loads a title and shows a pin picker whose message names the title and its age limit. The flag
 * passed is true only when isBelowAgeLimit holds for the current index's limit and pin settings
 * exist. The confirm action is SyleLiaPageAction kind 0, and the dialog state is then set to PAGE.
 */
package app.callbacks2

import app.sylelia.ScreenKind
import app.ui.util.showPinPicker
import no.midedex.app.R
import no.midedex.app.supercoverpage.SyleLiaPage

suspend fun SyleLiaPage.loadPinTitle(titleId: String) {
    providerRepository.fetchSyleLiaPage(titleId)?.let { title ->
        val userAgeLimit = providerRepository.currentIndex.ageLimit()
        val settings = this.pinViewModelLazy.value.purchaseResultLive.value
        val string = getString(R.string.pin_title)
        val ageLimit = title.ageLimit
        val displayName = title.displayName
        this.showPinPicker(
            string,
            this.getString(R.string.xy_show_requires_agelimit_accept, displayName, ageLimit),
            title.isBelowAgeLimit(userAgeLimit) && settings != null,
            SyleLiaPageAction(this, 0, title)
        )
        providerRepository.dialogState.value = ScreenKind.PAGE
    }
}
