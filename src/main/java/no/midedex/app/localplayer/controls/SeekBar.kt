package no.midedex.app.localplayer.controls

import app.tornetro.TvodActionCallback
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.mediarouter.app.p_2
import holders.SeekViews
import no.midedex.app.R
import org.koin.android.ext.android.inject
import player.LiveMoment
import player.LiveStream
import player.LocalPlayer
import player.Player
import player.PlayerClient
import player.SeekBy
import player.SeekTo
import player.VodStream
import app.compose.content.SeekKeyListener
import timing.TimeSpan
import ui.listeners.FocusChangeListener
import views.ViewLookup

class SeekBar : Fragment(R.layout.player_seekbar) {
    val client: PlayerClient by inject()

    val player: Player by lazy { client.player }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The root is focusable even in touch mode so key events reach its key listener.
        view.isFocusableInTouchMode = true
        view.isFocusable = true
        view.onFocusChangeListener = FocusChangeListener(player, 3)

        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val startLabel = ViewLookup.findChildView(view, 2131362028) as TextView? ?: missing(2131362028)
        val endLabel = ViewLookup.findChildView(view, 2131362066) as TextView? ?: missing(2131362066)
        val bar = ViewLookup.findChildView(view, 2131362490) as android.widget.SeekBar? ?: missing(2131362490)
        view as ConstraintLayout
        val vh = SeekViews(startLabel, endLabel, bar, 29)

        view.setOnKeyListener(SeekKeyListener(vh, this))
        bar.setOnSeekBarChangeListener(p_2(vh, this))
        val moment = (player as LocalPlayer).state.moment
        // Bound to the view lifecycle, so bar and label updates stop when the view is destroyed.
        moment.observe(viewLifecycleOwner, Observer(TvodActionCallback(this, bar, startLabel, endLabel, 5)))
    }

    // On-demand streams seek relative to the current position; live streams seek from the live moment.
    fun seek(amount: TimeSpan) {
        val streamType = (player as LocalPlayer).state.streamType.value
        // Stream types other than VoD and live, including null, leave the position unchanged.
        if (streamType is VodStream) {
            (player as LocalPlayer).dispatch(SeekBy(amount))
        } else if (streamType is LiveStream) {
            val moment = (player as LocalPlayer).state.moment
            // A live stream with no live moment yet ignores the seek.
            val live = if (moment.value is LiveMoment) moment.value as LiveMoment else null
            if (live != null) {
                // This is an absolute target. For example, live time 600 s with an amount of −10 s
                // dispatches SeekTo(590 s).
                val time = live.time
                (player as LocalPlayer).dispatch(SeekTo(time.plus(amount)))
            }
        }
    }
}
