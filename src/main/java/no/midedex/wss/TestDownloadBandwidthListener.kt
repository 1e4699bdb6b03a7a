/*
 * Callback asked to test download bandwidth from a URL, with an acknowledgement id.
 */
package no.midedex.wss

interface TestDownloadBandwidthListener {
    fun onTestDownloadBandwidth(url: String, ackId: String)
}
