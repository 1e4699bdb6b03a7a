package enums

import java.io.Serializable

/**
 * Wraps an enum's entries array. Lookups use the ordinal as the index, so the array must hold each
 * constant at its own ordinal.
 */
class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int
        get() = entries.size

    override fun get(index: Int): T {
        // Negative or too-large indexes throw an IndexOutOfBoundsException that reports both the
        // index and the size.
        return entries.getOrElse(index) { throw IndexOutOfBoundsException("index: $index, size: ${entries.size}") }
    }

    override fun contains(element: T): Boolean {
        // Enums are compared by reference, so
        // we can quickly check by ordinal if
        // the entry at this index is a match
        return entries.getOrNull(element.ordinal) === element
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Each enum constant appears only once, so its last index is the same as its first.
     */
    override fun lastIndexOf(element: T): Int {
        return indexOf(element)
    }
}
