package content

/**
 * The app sections a deep link's "featureParam" can name (the bottom menu's pages); MainActivity
 * picks the entry whose value is nearest by edit distance.
 */
enum class Section(val value: String) {
    START("start"),
    EPG("epg"),
    SEARCH("search"),
    ACCOUNT("account"),
}
