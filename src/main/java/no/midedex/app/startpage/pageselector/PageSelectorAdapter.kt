/*
 * A RecyclerView adapter that keeps its own copy of the pages and the id of the selected page.
 * Selection is encoded as the view type, so selected and unselected rows are inflated separately
 * and get isSelected once at creation. Any change to pages or selection refreshes the whole list,
 * and binding attaches a click handler that reports the bound page.
 */
package no.midedex.app.startpage.pageselector

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import no.midedex.api.models.page.PageShallow
import no.midedex.app.R
import no.midedex.app.databinding.PageSelectorExpandedItemBinding

/**
 * These values only need to differ; they serve as view types.
 */
private const val SELECTED = 1
private const val NOT_SELECTED = 2

class PageSelectorAdapter(
    private val onPageSelected: (PageShallow) -> Unit
) :
    RecyclerView.Adapter<PageSelectorAdapter.PageSelectorViewHolder>() {

    private val _pages = mutableListOf<PageShallow>()
    /**
     * Matching is by id, so a different PageShallow object with the same id still counts as
     * selected.
     */
    private var _selectedPageId: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageSelectorViewHolder {
        return PageSelectorViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.page_selector_expanded_item, parent, false).apply {
                    // Holders are reused only within one view type, so this flag never has to be
                    // reset during binding.
                    this.isSelected = viewType == SELECTED
                })
    }

    override fun getItemViewType(position: Int): Int {
        // For ids a, b and c with b selected, the view types are 2, 1 and 2.
        return if (_pages[position].id == _selectedPageId) SELECTED else NOT_SELECTED
    }

    override fun getItemCount(): Int {
        return _pages.size
    }

    override fun onBindViewHolder(holder: PageSelectorViewHolder, index: Int) {
        val page = _pages[index]

        holder.setProperties(
            page.name,
        ) {
            // Captures the page as it was at bind time.
            onPageSelected.invoke(page)
        }
    }

    fun setPages(pages: List<PageShallow>) {
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        _pages.clear()
        _pages.addAll(pages)
        notifyDataSetChanged()
    }

    fun setSelectedPage(page: PageShallow?) {
        _selectedPageId = page?.id
        // A full refresh is needed because the previously selected position is not tracked and
        // view types change.
        notifyDataSetChanged()
    }

    fun getSelectedPageIndex(page: PageShallow): Int {
        // Uses PageShallow equality, not id, and returns -1 when the page is absent.
        return _pages.indexOf(page)
    }

    class PageSelectorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding = PageSelectorExpandedItemBinding.bind(itemView)

        /**
         * Text and listener are set only when the root is a TextView; any other root is left
         * untouched. Each bind replaces the listener, so a recycled row reports its latest page.
         */
        fun setProperties(
            name: String,
            onPageSelected: () -> Unit
        ) {

            (binding.root as? TextView)?.apply {
                text = name
                setOnClickListener {
                    onPageSelected.invoke()
                }
            }
        }
    }
}
