/*
 * Base fragment that shows related titles in a grid, fed by a RelatedContentViewModel that Koin
 * shares with the hosting activity. Subclasses decide what a tap does by implementing
 * onAssetClicked.
 */
package no.midedex.app.related

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import no.midedex.api.models.title.Title
import no.midedex.app.R
import no.midedex.app.databinding.RelatedContentBinding
import no.midedex.app.gridcontent.GridContentAdapter
import no.midedex.ui.relatedcontent.RelatedContentViewModel
import no.midedex.ui.view.hide
import no.midedex.ui.view.show

abstract class RelatedContent() : Fragment(R.layout.related_content) {
    abstract fun onAssetClicked(asset: Title)

    private val relatedContentViewModel: RelatedContentViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter =
            GridContentAdapter(requireContext(), this::onAssetClicked)

        val binding = RelatedContentBinding.bind(view)
        binding.relatedContentGrid.setNestedScrollingEnabled(true)
        binding.relatedContentGrid.adapter = adapter

        // Observing with viewLifecycleOwner stops updates once the view is destroyed. Each new
        // list replaces the adapter's assets, and the empty-state view is shown only when the list
        // is empty.
        relatedContentViewModel.relatedContent.observe(viewLifecycleOwner) { items ->
            adapter.setAssets(items)
            binding.relatedContentEmpty.run {
                if (items.isEmpty()) this.show() else this.hide()
            }
        }
    }
}
