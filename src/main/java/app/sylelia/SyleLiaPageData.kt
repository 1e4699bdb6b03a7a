/*
 * Holds the cover page inputs: what to load and whether a playable default may skip it.
 */
package app.sylelia

data class SyleLiaPageData(val coverPageUrl: String?, val superId: String?, val skipCoverPage: Boolean)
