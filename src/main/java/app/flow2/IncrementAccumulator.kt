/*
 * Counting fold step that ignores each element, so running count 2 becomes 3.
 */
package app.flow2

internal object IncrementAccumulator : Function2<Int, Any?, Int> {
    override operator fun invoke(p1: Int, p2: Any?): Int {
        return p1 + 1
    }
}
