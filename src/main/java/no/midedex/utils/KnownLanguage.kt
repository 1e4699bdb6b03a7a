package no.midedex.utils

/**
 * Defines implicit tags for common languages the user might expect to see.
 */
enum class KnownLanguage(vararg val languages: String) {
    LANG_DANISH("da", "dan"),
    LANG_ENGLISH("en", "eng"),
    LANG_FINNISH("fi", "fin"),
    LANG_NORWEGIAN("no", "nb", "nob", "nor"),
    LANG_SWEDISH("sv", "swe");

    /**
     * Needs an exact, case-sensitive code match, so "EN" or null never match.
     */
    fun isLanguage(lang: String?) = languages.contains(lang)
}
