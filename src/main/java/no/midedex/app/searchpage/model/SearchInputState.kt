/*
 * Stages of the search input, starting at INITIAL in SearchViewModel.
 */
package no.midedex.app.searchpage.model

enum class SearchInputState {
    INITIAL,
    SEARCHING,
    DONE
}
