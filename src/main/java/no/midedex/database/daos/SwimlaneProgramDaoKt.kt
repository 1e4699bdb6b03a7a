/*
 * Holds a shared text constant for code in this package.
 */
package no.midedex.database.daos

const val CURRENTLY_ON_TV = "På TV nå"
