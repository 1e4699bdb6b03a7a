package app.playback

/** What the cast receiver's player is doing. */
enum class PlaybackState {
    IDLE,
    LOADING,
    BUFFERING,
    SEEKING,
    PLAYING,
    PAUSED,
}
