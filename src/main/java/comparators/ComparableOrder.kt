/*
 * Comparator for Comparable values with two shared instances. Kind 0 compares a to b, and any
 * other kind compares b to a.
 */
package comparators

import java.util.Comparator

class ComparableOrder(val kind: Int) : Comparator<Any> {
    companion object {
        @JvmField
        val NATURAL_ORDER = ComparableOrder(0)

        @JvmField
        val REVERSE_ORDER = ComparableOrder(1)
    }

    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any, b: Any): Int {
        return when (kind) {
            0 -> (a as Comparable<Any>).compareTo(b)
            else -> (b as Comparable<Any>).compareTo(a)
        }
    }

    override fun reversed(): Comparator<Any> {
        // Any kind other than 0, such as 2, counts as reverse, so its reversal is the shared
        // NATURAL_ORDER instance.
        return when (kind) {
            0 -> REVERSE_ORDER
            else -> NATURAL_ORDER
        }
    }
}
