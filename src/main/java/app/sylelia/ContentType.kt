package app.sylelia

/**
 * Which of the page's three contents the super cover page shows (SyleLiaViewModel.onSyleLiaPage
 * picks them in this order).
 */
enum class ContentType {
    SINGLE_PROGRAM_OR_MOVIE,
    SERIES,
    EPISODE,
}
