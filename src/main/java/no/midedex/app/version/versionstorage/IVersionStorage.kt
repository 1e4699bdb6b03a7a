/*
 * Read and write access to the stored app version number.
 */
package no.midedex.app.version.versionstorage

interface IVersionStorage {
    fun getVersion(): Int?
    fun setVersion(versionNumber: Int)
}
