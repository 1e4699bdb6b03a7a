/*
 * Holds a version as an int array, exposing the first three parts as major, minor and patch and
 * any further parts as rest. It provides value equality and dotted printing.
 */
package version

abstract class BinaryVersion(vararg numbers: Int) {
    val numbers: IntArray = numbers

    /**
     * Missing parts read as -1, so a version built from 1 and 4 has major 1, minor 4 and patch -1.
     */
    public val major: Int = numbers.getOrNull(0) ?: -1
    public val minor: Int = numbers.getOrNull(1) ?: -1
    public val patch: Int = numbers.getOrNull(2) ?: -1

    val rest: List<Int> = when {
        numbers.size > 3 -> {
            // Arrays longer than 1024 are rejected, but this check is reached only when more than
            // three parts are given.
            if (numbers.size > 1024) {
                throw IllegalArgumentException("BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}.")
            }

            numbers.drop(3)
        } else -> {
            emptyList()
        }
    }

    // Compares major first, then minor, then patch
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) return true
        if (this.major < major) return false
        if (this.minor > minor) return true
        if (this.minor < minor) return false
        return this.patch >= patch
    }


    final override fun equals(other: Any?): Boolean {
        // javaClass must match, so two different subclasses holding the same numbers are never
        // equal.
        return other != null && javaClass == other.javaClass && other is BinaryVersion && major == other.major && minor == other.minor && patch == other.patch && rest == other.rest
    }

    final override fun hashCode(): Int {
        var i = major
        val d: Int = 31
        i += (d * i) + minor
        i += (d * i) + patch
        return rest.hashCode() + ((d * i) + i)
    }

    final override fun toString(): String {
        // Printing stops at the first -1. Parts 1, -1, 3 print "1", and an empty array or one that
        // starts with -1 prints "unknown".
        return numbers
            .takeWhile { it != -1 }
            .joinToString(".").takeIf { it.isNotEmpty() } ?: "unknown"
    }
}
