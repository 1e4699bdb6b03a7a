package no.midedex.exoplayer.monitoring

/**
 * value is the string sent to Mux as the video content type.
 */
enum class ContentType(val value: String) {
    EPISODE("episode"),
    MOVIE("movie"),
    TRAILER("trailer");
}
