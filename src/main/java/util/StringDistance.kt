package util

/**
 * Levenshtein distance: the fewest single-character insertions, deletions and substitutions that
 * turn this string into [other]. For example "kitten" and "sitting" give 3.
 */
fun String.editDistance(other: String): Int {
    var previous = IntArray(other.length + 1) { it }
    var current = IntArray(other.length + 1)
    for (i in 1..length) {
        current[0] = i
        for (j in 1..other.length) {
            val substitution = previous[j - 1] + if (this[i - 1] == other[j - 1]) 0 else 1
            current[j] = minOf(previous[j] + 1, current[j - 1] + 1, substitution)
        }
        val swap = previous
        previous = current
        current = swap
    }
    return previous[other.length]
}
