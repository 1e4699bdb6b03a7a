/*
 * Binds search history strings to rows with a text and a delete button, and shows only entries
 * containing the current query. getItemCount and onBindViewHolder both go through items(), so
 * count and positions come from the same filtered view of searches and query.
 */
package no.midedex.app.searchpage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import no.midedex.app.R
import no.midedex.app.databinding.SearchHistoryItemBinding

class SearchHistoryAdapter(
    private val onClick: (search: String) -> Unit,
    private val onClickDelete: (search: String) -> Unit,
) : RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder>() {

    /**
     * Replaced as a whole by the owner, which must call notifyDataSetChanged afterwards, since no
     * setter does it here.
     */
    var searches = listOf<String>()

    /**
     * Stored lowercased; matching in items() ignores case.
     */
    var query = ""
    set(value) {
        if (field != value) {
            field = value.lowercase()
            notifyDataSetChanged()
        }
    }
    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val binding = SearchHistoryItemBinding.bind(view)
        val searchHistory: TextView = binding.searchHistoryText
        val deleteButton: ImageButton = binding.deleteHistory
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.search_history_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items().size

    private fun items(): List<String> {
        // A blank query shows every entry; for example, query "ka" over ["Kaos", "Dune"] leaves
        // only ["Kaos"].
        val filter = query.takeIf { it.isNotBlank() }
        return filter
            ?.let { searches.filter { search -> search.contains(it, ignoreCase = true) } }
            ?: searches
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val search = items()[position]
        holder.searchHistory.text = search
        // Listeners are set again on every bind, so a recycled holder reports its current row's
        // search.
        holder.itemView.setOnClickListener { onClick(search) }
        holder.deleteButton.setOnClickListener { onClickDelete(search) }
    }
}
