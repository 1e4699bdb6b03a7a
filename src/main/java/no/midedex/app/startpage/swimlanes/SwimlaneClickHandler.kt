/*
 * The action run when a swimlane card is tapped, given the card view and its title.
 */
package no.midedex.app.startpage.swimlanes

import android.view.View

import no.midedex.api.models.title.Title

import org.koin.core.component.KoinComponent

interface SwimlaneClickHandler : KoinComponent {
    fun onClick(view: View, title: Title)
}
