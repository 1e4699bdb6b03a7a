package app.sylelia

import app.connectivity.LambdaDispatcher
import app.ui.helpers.UiUtils

data class SeasonPage(val label: String, val page: Int) :
    Comparable<SeasonPage> {
    /**
     * Orders by the first selector, then by the second. Null values are handled by
     * compareNullable.
     */
    override fun compareTo(other: SeasonPage): Int {
        var i = 0
        // The selectors are rebuilt on every comparison.
        val selectors: Array<(SeasonPage) -> Any?> = arrayOf(
            LambdaDispatcher(1),
            LambdaDispatcher(2)
        )
        // The first selector whose values differ decides the order.
        while (i < 2) {
            val selector = selectors[i]
            val compared =
                UiUtils.compareNullable(
                    selector.invoke(this) as Comparable<*>?,
                    selector.invoke(other) as Comparable<*>?
                )
            if (compared != 0) return compared
            i++
        }
        return 0
    }
}
