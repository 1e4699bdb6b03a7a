/*
 * Pairs an experiment id with the variant string assigned to it.
 */
package no.midedex.api.models.page

data class Experiment(
    val id: String,
    val variant: String
)
