/*
 * Binds each title of a TV channel's program list to a row showing its name, broadcast time, image
 * and a live marker, and dims every row except the one equal to currentTitle. Rows are inflated
 * from player_program_item and wrapped in a holder that keeps the generated binding. A tap on a
 * row passes that row's title to onProgramItemClicked.
 */
package no.midedex.app.channel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import no.midedex.api.getPixels
import no.midedex.api.models.epg.TVChannel
import no.midedex.api.models.title.Title
import no.midedex.app.R
import no.midedex.app.databinding.PlayerProgramItemBinding
import no.midedex.app.startpage.swimlanes.SwimlaneHelpers
import no.midedex.app.utilities.broadcastTimeFormatted
import no.midedex.ui.view.hide
import no.midedex.ui.view.show

class ProgramAdapter(
    private val context: Context,
    var currentTitle: Title?,
    var channel: TVChannel,
    val onProgramItemClicked: (title: Title) -> Unit
) : RecyclerView.Adapter<ProgramAdapter.ProgramViewHolder>() {

    class ProgramViewHolder(
        val episodeView: View
    ) : RecyclerView.ViewHolder(episodeView) {
        /**
         * The binding is created once per holder, so each bind can reach the row's child views
         * without looking them up again.
         */
        val binding: PlayerProgramItemBinding = PlayerProgramItemBinding.bind(episodeView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder {
        val inflater = LayoutInflater.from(context)

        return ProgramViewHolder(
            inflater.inflate(R.layout.player_program_item, parent, false)
        )
    }

    /**
     * Positions index straight into channel.titles, so this count and the lookup in
     * onBindViewHolder must read the same list.
     */
    override fun getItemCount(): Int = channel.titles.size

    override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
        val title = channel.titles[position]
        holder.binding.programTitle.text = title.displayName

        // Comparing with true means a null or false result hides the live marker.
        if (title.isLiveAsset() == true) {
            holder.binding.direct.show()
        } else {
            holder.binding.direct.hide()
        }

        holder.binding.time.text = broadcastTimeFormatted(title)

        val imageUri = title.getAssetImage(
            getPixels(context, R.dimen.program_image_width),
            getPixels(context, R.dimen.program_image_height),
            false,
            false
        )

        SwimlaneHelpers.loadAssetImage(holder.binding.programImage, imageUri)

        // Alpha is set on every bind, including for non-current titles, because recycled rows
        // would otherwise keep the value from the title they showed before.
        holder.episodeView.alpha = if (title == currentTitle) {
            1f
        } else {
            0.5f
        }

        holder.episodeView.setOnClickListener {
            onProgramItemClicked(title)
        }
    }
}
