/*
 * Progress snapshot that RatioProgressCollector writes into its state on each tick.
 */
package app.card.ui

import app.time.TimeFormat

data class StateProgress(
    val ratio: Float,
    val remaining: TimeFormat?,
)
