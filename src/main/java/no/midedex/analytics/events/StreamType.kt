/*
 * Stream type labels that PlayContent sends under the type_of_stream key.
 */
package no.midedex.analytics.events

enum class StreamType(val type: String) {
    DIRECT("direkte"),
    ARCHIVE("arkiv"),
    TVOD("tvod"),
    VOD("vod")
}
