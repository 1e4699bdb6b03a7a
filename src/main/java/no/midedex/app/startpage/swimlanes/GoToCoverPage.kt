/*
 * Handles swimlane clicks by navigating from the start page to the cover page, passing a bundle
 * prepared from the clicked title.
 */
package no.midedex.app.startpage.swimlanes

import android.view.View
import no.midedex.api.models.title.Title
import no.midedex.app.R
import no.midedex.app.coverpage.CoverPage
import no.midedex.ui.utils.navigateSafe

object GoToCoverPage : SwimlaneClickHandler {

    override fun onClick(view: View, title: Title) {
        view.navigateSafe(
            R.id.action_startPage_to_coverPage,
            CoverPage.prepareBundle(title)
        )
    }
}
