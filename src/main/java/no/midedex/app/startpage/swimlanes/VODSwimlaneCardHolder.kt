/*
 * Holder for on-demand cards. It adds a metadata view, so those card layouts also need the
 * metadata ID.
 */
package no.midedex.app.startpage.swimlanes

import android.view.View

import no.midedex.app.R
import no.midedex.ui.view.MetadataView

abstract class VODSwimlaneCardHolder(card: View) : SwimlaneCardHolder(card) {
    val metadataView: MetadataView = card.findViewById(R.id.metadata)
}
