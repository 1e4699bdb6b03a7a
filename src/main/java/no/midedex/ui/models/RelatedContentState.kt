/*
 * Three states for related content: initial, success and error.
 */
package no.midedex.ui.models

enum class RelatedContentState {
    INITIAL,
    SUCCESS,
    ERROR
}
