/*
 * Groups a list of titles under a type string as one search result.
 */
package no.midedex.api.models.search

import no.midedex.api.models.title.Title

data class SearchResult(
	val type: String,
	val titles: List<Title>
)
