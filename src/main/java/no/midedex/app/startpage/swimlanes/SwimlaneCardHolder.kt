/*
 * Base holder that looks up the views shared by every swimlane card once, when it is built. Every
 * card layout must contain all four IDs, because a missing view fails the non-null assignment.
 */
package no.midedex.app.startpage.swimlanes

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView

import no.midedex.app.R

abstract class SwimlaneCardHolder(card: View) : RecyclerView.ViewHolder(card) {
    val image: ImageView = card.findViewById(R.id.image)
    val providerLogo: ImageView = card.findViewById(R.id.provider_logo)
    val title: TextView = card.findViewById(R.id.title)
    val moreButton: AppCompatImageButton = card.findViewById(R.id.more_menu)
}
