/*
 * Turns a language label into either a localized display name or a KnownLanguage value, testing
 * the same five languages in the same order in both functions.
 */
package no.midedex.utils

import android.content.Context
import no.midedex.common_utils.R

const val OFF = "off"

/**
 * @param label is a language code
 */
fun mapLanguageTag(context: Context, label: String?): String {
    // Branches are tried top to bottom, so OFF is matched before any isLanguage check, and both
    // null and unmatched labels fall back to the unknown-language string.
    return when {
        label == null -> context.getString(R.string.language_unknown)
        label == OFF -> context.getString(no.midedex.common_utils.R.string.off)
        KnownLanguage.LANG_NORWEGIAN.isLanguage(label) -> context.getString(R.string.norwegian)
        KnownLanguage.LANG_ENGLISH.isLanguage(label) -> context.getString(R.string.english)
        KnownLanguage.LANG_DANISH.isLanguage(label) -> context.getString(R.string.danish)
        KnownLanguage.LANG_SWEDISH.isLanguage(label) -> context.getString(R.string.swedish)
        KnownLanguage.LANG_FINNISH.isLanguage(label) -> context.getString(R.string.finnish)
        else -> context.getString(R.string.language_unknown)
    }
}

/**
 * Gives null instead of a fallback when the label is null or matches none of the five languages.
 */
fun toKnownLanguage(label: String?): KnownLanguage? {
    return when {
        label == null -> null
        KnownLanguage.LANG_NORWEGIAN.isLanguage(label) -> KnownLanguage.LANG_NORWEGIAN
        KnownLanguage.LANG_ENGLISH.isLanguage(label) -> KnownLanguage.LANG_ENGLISH
        KnownLanguage.LANG_DANISH.isLanguage(label) -> KnownLanguage.LANG_DANISH
        KnownLanguage.LANG_SWEDISH.isLanguage(label) -> KnownLanguage.LANG_SWEDISH
        KnownLanguage.LANG_FINNISH.isLanguage(label) -> KnownLanguage.LANG_FINNISH

        else -> null
    }
}
