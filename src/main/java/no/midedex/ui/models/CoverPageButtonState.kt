/*
 * Four display states for a cover-page button, from loading to gone.
 */
package no.midedex.ui.models

enum class CoverPageButtonState {
    LOADING,
    VISIBLE,
    SELECTED,

    GONE
}
