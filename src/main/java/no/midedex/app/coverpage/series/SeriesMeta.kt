/*
 * Displays the series metadata layout with no behaviour of its own.
 */
package no.midedex.app.coverpage.series

import androidx.fragment.app.Fragment
import no.midedex.app.R

class SeriesMeta : Fragment(R.layout.cover_page_meta_series)
