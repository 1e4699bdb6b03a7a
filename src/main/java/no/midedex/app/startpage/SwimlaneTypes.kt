/*
 * Lists every row view type; PageAdapter uses their ordinals as RecyclerView view types, so the
 * order of the constants matters.
 */
package no.midedex.app.startpage

enum class SwimlaneTypes {
    DEFAULT_SWIMLANE,
    DEFAULT_PLACEHOLDER,

    LIVE_SWIMLANE,
    LIVE_PLACEHOLDER,

    CONTINUE_WATCHING_SWIMLANE,
    CONTINUE_WATCHING_PLACEHOLDER,

    HERO_SWIMLANE,
    HERO_PLACEHOLDER,

    FEATURED_SWIMLANE,
    FEATURED_PLACEHOLDER,

    UNSUPPORTED_SWIMLANE,
}
