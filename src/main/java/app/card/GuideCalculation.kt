package app.card

import app.time.DateUtils2

/**
 * The guide's derived values, by [kind]: 0 whether the day shown is today (the live window),
 * any other kind the time range of the programme on air now (null without one).
 */
class GuideCalculation(private val viewModel: ChannelGuideViewModel, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> DateUtils2.formatDate(viewModel.now.value) == DateUtils2.formatDate(viewModel.getNow())
        else -> viewModel.liveProgram.value?.broadcastRange()
    }
}
