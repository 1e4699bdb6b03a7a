/*
 * Event names shared by the sender, which emits four, and the listener, which handles five.
 */
package no.midedex.wss

enum class WSSEvent {
    DeviceInfo,
    StreamingStart,
    StreamingStop,
    MediaPlayerState,
    CustomerClaimsChanged,
    ForcedLogout,
    StreamingKick,
    TestDownloadBandwidth,
    Tv2PlayActivated
}
