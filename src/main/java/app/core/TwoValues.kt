/*
 * Serializable pair of nullable values with component-wise equality and a matching hash.
 */
package app.core

import java.io.Serializable

class TwoValues(val first: Any?, val second: Any?) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TwoValues) return false

        if (first != other.first) return false
        if (second != other.second) return false

        return true
    }

    override fun hashCode(): Int {
        // Null counts as 0. For example, component hashes 1 and 2 give 31*1+2 = 33.
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "($first, $second)"
    }
}
