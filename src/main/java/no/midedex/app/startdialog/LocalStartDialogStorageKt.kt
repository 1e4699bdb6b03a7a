package no.midedex.app.startdialog

/*
 * Keys for storing local variables
 */
const val SHOW_START_DIALOG = "BETA_DIALOG"
