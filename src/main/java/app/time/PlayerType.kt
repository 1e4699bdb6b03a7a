package app.time

/** Which player implementation plays streams; chosen by the feature flag of the same name. */
enum class PlayerType {
    Default,
    Media3,
}
