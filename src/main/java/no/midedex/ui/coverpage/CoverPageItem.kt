package no.midedex.ui.coverpage

private const val noLineBreakSeparator = ""
private const val spaceSeparator = ": "
private const val nextLineSeparator = "<br\\>"
/**
 * Holds exactly nextLineSeparator twice; keep both in step if either changes.
 */
private const val withLineBreakSeparator = "<br\\><br\\>"
private const val MAX_PRICE_FOR_USING_VOUCHERS = 59
