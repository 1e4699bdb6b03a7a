/*
 * Wraps a list as a one-argument function. Every call, whatever the variant, converts its argument
 * to an Int index, reads that element of items and returns null. The read still checks the index,
 * so a call fails for an out-of-range index even though nothing is returned.
 */
package app.swimlane

import kotlin.jvm.internal.Lambda

/**
 * The arity 1 passed to Lambda matches the single parameter of invoke. Variant picks a when
 * branch, and values outside 0 to 17 take the else branch, which behaves the same.
 */
class IndexedListAction(
    val variant: Int,
    val items: List<*>,
) : Lambda<Any?>(1),
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                // toInt truncates a fractional Number, so 2.9 reads items[2]; a p1 that is not a
                // Number fails the cast.
                val it = (p1 as Number).toInt()
                // With three items, an index of 3 or -1 throws IndexOutOfBoundsException here
                // before null is returned.
                items[it]
                return null
            }

            1 -> {
                val it = (p1 as Number).toInt()
                items[it]
                return null
            }

            2 -> {
                val it = (p1 as Number).toInt()
                items[it]
                return null
            }

            3 -> {
                val it = (p1 as Number).toInt()
                items[it]
                return null
            }

            4 -> {
                val it = (p1 as Number).toInt()
                items[it]
                return null
            }

            5 -> {
                val it = (p1 as Number).toInt()
                items[it]
                return null
            }

            6 -> {
                val it = (p1 as Number).toInt()
                items[it]
                return null
            }

            7 -> {
                val it = (p1 as Number).toInt()
                items[it]
                return null
            }

            8 -> {
                val it = (p1 as Number).toInt()
                items[it]
                return null
            }

            9 -> {
                val it = (p1 as Number).toInt()
                items[it]
                return null
            }

            10 -> {
                val it = (p1 as Number).toInt()
                items[it]
                return null
            }

            11 -> {
                val it = (p1 as Number).toInt()
                items[it]
                return null
            }

            12 -> {
                val it = (p1 as Number).toInt()
                items[it]
                return null
            }

            13 -> {
                val it = (p1 as Number).toInt()
                items[it]
                return null
            }

            14 -> {
                val it = (p1 as Number).toInt()
                items[it]
                return null
            }

            15 -> {
                val it = (p1 as Number).toInt()
                items[it]
                return null
            }

            16 -> {
                val it = (p1 as Number).toInt()
                items[it]
                return null
            }

            17 -> {
                val it = (p1 as Number).toInt()
                items[it]
                return null
            }
            else -> {
                // Same steps as the numbered branches, so a variant of 99 reads items at the index
                // from p1 and returns null.
                val it = (p1 as Number).toInt()
                items[it]
                return null
            }
        }
    }
}
