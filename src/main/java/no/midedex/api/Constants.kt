/*
 * Holds one shared string constant, the slug value start.
 */
package no.midedex.api

object Constants {
    const val START_SLUG = "start"
}
