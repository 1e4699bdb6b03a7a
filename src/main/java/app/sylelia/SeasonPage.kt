package app.sylelia


data class SeasonPage(val label: String, val page: Int) :
    Comparable<SeasonPage> {
    /**
     * Orders by the first selector (label), then by the second (page). Null values are handled by
     * compareValues.
     */
    override fun compareTo(other: SeasonPage): Int {
        var i = 0
        // The selectors are rebuilt on every comparison.
        val selectors: Array<(SeasonPage) -> Any?> = arrayOf(
            { it.label },
            { it.page }
        )
        // The first selector whose values differ decides the order.
        while (i < 2) {
            val selector = selectors[i]
            val compared =
                compareValues(
                    selector.invoke(this) as Comparable<*>?,
                    selector.invoke(other) as Comparable<*>?
                )
            if (compared != 0) return compared
            i++
        }
        return 0
    }
}
