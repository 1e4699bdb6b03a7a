/*
 * Serializable triple of nullable values with component-wise equality and a matching hash.
 */
package app.core

import java.io.Serializable

class ThreeValues(val first: Any?, val second: Any?, val third: Any?) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreeValues)
            return false

        if (first != other.first) return false
        if (second != other.second) return false
        if (third != other.third) return false

        return true
    }

    override fun hashCode(): Int {
        // Null counts as 0. For example, component hashes 1, 2 and 3 give 31*(31*1+2)+3 = 1026.
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        result = 31 * result + (third?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "($first, $second, $third)"
    }
}
