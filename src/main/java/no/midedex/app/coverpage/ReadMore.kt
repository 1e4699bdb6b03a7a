/*
 * Fills a fullscreen dialog with details of the cover page item held in the activity-shared
 * CoverPageViewModel. displayDetails renders each non-null item the view model pushes, setting
 * title, metadata and description. It hands each optional section to a helper that shows or hides
 * the header and value together. The binding lives only between onViewCreated and onDestroyView.
 */
package no.midedex.app.coverpage

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import no.midedex.app.R
import no.midedex.app.databinding.CoverPageReadMoreBinding
import no.midedex.ui.coverpage.CoverPageItem
import no.midedex.ui.coverpage.CoverPageViewModel
import no.midedex.ui.dialog.FullscreenDialog
import no.midedex.ui.view.hide
import no.midedex.ui.view.show
import no.midedex.utils.join
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ReadMore : FullscreenDialog(R.layout.cover_page_read_more) {
    /**
     * Null outside the view's lifetime. Every access uses a safe call, so updates that arrive
     * after onDestroyView do nothing.
     */
    private var binding: CoverPageReadMoreBinding? = null
    private val viewModel: CoverPageViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = CoverPageReadMoreBinding.bind(view)
        viewModel.coverPageItem.observe(viewLifecycleOwner) {
            // A null item is skipped, leaving the previous item's details on screen.
            if (it != null) {
                displayDetails(it)
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before the superclass tears down the view, so the destroyed view hierarchy is
        // not kept alive.
        binding = null
        super.onDestroyView()
    }

    private fun displayDetails(item: CoverPageItem) {

        binding?.title?.text = item.getDisplayTitle()
        binding?.metadata?.bindView(item.title)

        addGenre(item.title.genres)
        addActors(item.title.actors)
        addDirectors(item.title.directors)
        addProductionCountry(item.title.productionCountry)

        @StringRes
        val descriptionHeaderResId = when {
            item.isSeries() -> R.string.cover_page_read_more_header_description_series
            else -> R.string.cover_page_read_more_header_description_singular
        }

        binding?.headerDescription?.setText(descriptionHeaderResId)
        binding?.description?.text = item.getDescription()
    }

    private fun addGenre(genre: List<String>) {
        binding?.let {
            // Genres cannot be null here, so only emptiness decides. Showing the views again in
            // the else branch matters because an earlier item may have hidden them.
            if (genre.isEmpty()) {

                it.headerGenre.hide()
                it.genre.hide()
            } else {

                it.headerGenre.show()
                it.genre.show()
                it.genre.text = genre.join()
            }
        }
    }

    private fun addActors(actors: List<String>?) {
        binding?.let {
            // Null and empty lists both hide the header together with its value, so no label
            // appears without content.
            if (actors.isNullOrEmpty()) {
                it.headerActors.hide()
                it.actors.hide()
            } else {
                it.headerActors.show()
                it.actors.show()
                it.actors.text = actors.join()
            }
        }
    }

    private fun addDirectors(directors: List<String>?) {
        binding?.let {
            if (directors.isNullOrEmpty()) {
                it.headerDirector.hide()
                it.director.hide()
            } else {
                it.headerDirector.show()
                it.director.show()
                it.director.text = directors.join()
            }
        }
    }

    private fun addProductionCountry(productionCountry: String?) {
        binding?.let {
            // Blank also counts as missing, so a country made only of spaces hides the section.
            if (productionCountry.isNullOrBlank()) {
                it.headerCountry.hide()
                it.country.hide()
            } else {
                it.headerCountry.show()
                it.country.show()
                it.country.text = productionCountry
            }
        }
    }
}
