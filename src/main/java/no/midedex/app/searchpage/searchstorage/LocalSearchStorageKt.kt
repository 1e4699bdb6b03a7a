package no.midedex.app.searchpage.searchstorage

/*
 * Keys for storing local variables
 */
const val SEARCH_HISTORY = "SEARCH_HISTORY"
