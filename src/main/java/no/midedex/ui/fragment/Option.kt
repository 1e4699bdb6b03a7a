/*
 * Pairs a selection key with the label shown for it in dialogs.
 */
package no.midedex.ui.fragment

data class Option<T>(val key: T, val value: String)
