/*
 * Displays a fixed list of titles as search results, each with an image, the display name and a
 * description line from searchResultDescription. The list comes in through the constructor and is
 * never changed here, so a new result set needs a new adapter. A tap hands the whole Title to the
 * caller's onClick.
 */
package no.midedex.app.searchpage

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import no.midedex.api.getPixels
import no.midedex.api.models.title.Title
import no.midedex.app.R
import no.midedex.app.databinding.SearchResultBinding
import no.midedex.app.startpage.swimlanes.SwimlaneHelpers
import no.midedex.app.utilities.searchResultDescription

class SearchResultsAdapter(
    private val titles: List<Title>,
    private val onClick: (title: Title) -> Unit
) : RecyclerView.Adapter<SearchResultsAdapter.ViewHolder>() {
    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val binding = SearchResultBinding.bind(view)
        val image: ImageView = binding.assetImage
        val title: TextView = binding.assetName
        val meta: TextView = binding.assetMetaData
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.search_result, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = titles.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val title = titles[position]

        val context = holder.itemView.context

        // The image URI is requested for the width and height given by the search_result_image
        // dimension resources, measured in the row's own context.
        val uri: Uri = title.getAssetImage(
            getPixels(context, R.dimen.search_result_image_width),
            getPixels(context, R.dimen.search_result_image_height),
            false,
            true
        )

        holder.title.text = title.displayName
        holder.meta.text = searchResultDescription(context, title)
        SwimlaneHelpers.loadAssetImage(holder.image, uri)
        // Set on every bind so a recycled row reports the title it now shows rather than an
        // earlier one.
        holder.itemView.setOnClickListener { onClick(title) }
    }
}
