package app.ui

/** Whether a section of a page is shown. */
enum class Visibility {
    VISIBLE,
    GONE,
}
