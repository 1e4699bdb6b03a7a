/*
 * Fragment holding the cast seek bar with its current-position and total-time labels. Position
 * updates from Chromecast refresh the labels and the thumb, except while the user is dragging. The
 * isSeeking flag is shared between the drag listener and that observer. Live content is shown as
 * wall-clock times in the Europe/Oslo zone, and VOD as clock-style offsets. When the drag ends,
 * the thumb's progress is converted back to a position and a seek is launched.
 */
package no.midedex.app.chromecast.expanded.controls

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import no.midedex.chromecast.getNowPlaying
import no.midedex.chromecast.progressToCurrentPosition
import no.midedex.chromecast.currentPositionToCurrentTime
import no.midedex.chromecast.liveEndTime
import no.midedex.chromecast.models.Playable
import com.strimmobile.R
import no.midedex.app.databinding.ChromecastSeekBarBinding
import no.midedex.utils.TimeFormat
import no.midedex.utils.Seconds
import kotlinx.coroutines.launch
import no.midedex.api.RequestStatus
import no.midedex.chromecast.Chromecast
import org.koin.android.ext.android.inject
import timber.log.Timber
import no.midedex.ui.view.hide
import no.midedex.ui.view.show
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.log10

class CastSeekBar : Fragment(R.layout.chromecast_seek_bar) {
    val chromecast: Chromecast by inject()

    /**
     * True while the user drags the thumb. During that time, incoming positions neither move the
     * thumb nor overwrite the preview text.
     */
    private var isSeeking = false

    /**
     * Returns null when nothing is playing or a live position cannot be mapped to a wall-clock
     * time. VOD positions are formatted directly as a clock string.
     */
    fun formatPosition(position: Seconds): String? {
        when (chromecast.getNowPlaying()) {
            is Playable.Live -> {
                val epochTime = chromecast.currentPositionToCurrentTime(position)?.toMillis()?.value ?: return null

                val sdf = SimpleDateFormat("HH:mm:ss", Locale("no"))
                sdf.timeZone = TimeZone.getTimeZone("Europe/Oslo")

                // Counts the decimal digits of the millisecond value. For example,
                // 1_700_000_000_000 gives log10 ≈ 12.23, which is 13 digits. Zero is counted as
                // one digit so that log10(0) is never taken.
                val digits = if (epochTime == 0L) 1 else log10(abs(epochTime.toDouble())).toInt() + 1

                // Only 13-digit millisecond values are formatted. Shorter or longer values yield
                // an empty string rather than null.
                return if (digits >= 13 && digits <= 13) {
                    sdf.format(Date(epochTime))
                } else {
                    ""
                }
            }
            is Playable.VOD -> {
                return TimeFormat(position).asClock(true)
            }
            null -> return null
        }
    }

    /**
     * For live content, shows the end of the live window as a wall-clock time, using the same
     * 13-digit check as formatPosition. For VOD, shows the total length.
     */
    fun formatTotalTime(): String? {
        when (val casting = chromecast.getNowPlaying()) {
            is Playable.Live -> {
                val asset = chromecast.liveEndTime()
                val epochTime = asset.toMillis().value

                val sdf = SimpleDateFormat("HH:mm:ss", Locale("no"))
                sdf.timeZone = TimeZone.getTimeZone("Europe/Oslo")

                val digits = if (epochTime == 0L) 1 else log10(abs(epochTime.toDouble())).toInt() + 1

                return if (digits >= 13 && digits <= 13) {
                    sdf.format(Date(epochTime))
                } else {
                    ""
                }
            }
            is Playable.VOD -> {
                // Uses the duration reported by Chromecast, falling back to the title's own
                // duration while that is still unknown.
                val duration = chromecast.duration.value ?: Seconds(casting.title.duration.seconds)
                return TimeFormat(duration).asClock(true)
            }
            null -> return null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isSeeking = false

        val binding = ChromecastSeekBarBinding.bind(view)
        val currentPosition: TextView = binding.currentPosition
        val seekBar: SeekBar = binding.seekBar
        val totalTimeTextView: TextView = binding.totalTime

        // The whole seek bar view is visible only while the now-playing status is a success.
        chromecast.nowPlayingStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                is RequestStatus.Success<*> -> view.show()
                else -> view.hide()
            }
        }

        chromecast.currentPosition.observe(viewLifecycleOwner) { position ->
            if (view.visibility == View.VISIBLE && !isSeeking && position != null) {
                currentPosition.text = formatPosition(position) ?: ""
                totalTimeTextView.text = formatTotalTime() ?: ""
                seekBar.progress = computeProgress(position)
            }
        }

        seekBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Setting progress from the position observer also lands here with fromUser
                    // false, so only drags update the preview.
                    if (!fromUser) return

                    // This only previews the target time in the label. The seek itself waits until
                    // the thumb is released.
                    val newPosition = chromecast.progressToCurrentPosition(progress)
                    currentPosition.text = newPosition?.let { position ->
                        formatPosition(position)
                    } ?: ""

                    totalTimeTextView.text = formatTotalTime() ?: ""
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    isSeeking = true
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // The flag is cleared before progress is read, so position updates resume even
                    // when no seek follows.
                    isSeeking = false
                    val progress = seekBar?.progress ?: return
                    // A null position means the progress could not be converted, so no seek is
                    // sent. Otherwise seekTo runs in a coroutine launched through chromecast on
                    // its main dispatcher.
                    when (val newPosition = chromecast.progressToCurrentPosition(progress)) {
                        null -> Timber.d("Failed to seek!")
                        else -> chromecast.launch(chromecast.dispatcherProvider.main()) {
                            chromecast.seekTo(newPosition)
                        }
                    }
                }
            }
        )

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Turns a position into a percentage of the playable span: the liveStart to liveEnd window for
     * live content, or the full duration for VOD. Nothing playing gives 0.
     */
    private fun computeProgress(position: Seconds): Int {
        return when (val casting = chromecast.getNowPlaying()) {
            is Playable.Live -> {
                val timeInChannel = chromecast.liveStart.value
                val channelDuration = chromecast.liveEnd.value
                val timeElapsedInChannel =
                        if (timeInChannel == null || channelDuration == null) {
                            null
                        } else {
                            // Despite the variable names, liveEnd is an end point, so the divisor
                            // is the window's length. For example, start 1000, end 4600 and
                            // position 2800 give 1800/3600 = 0.5.
                            position.minus(timeInChannel).value.toFloat() /
                                    channelDuration.minus(timeInChannel).value
                        }

                // A fraction of 0.5 becomes 50. A missing start or end gives 0.
                timeElapsedInChannel?.times(100)?.toInt() ?: 0
            }
            is Playable.VOD -> {
                // For example, position 30 with duration 120 gives 0.25, which becomes progress
                // 25.
                val duration = chromecast.duration.value ?: Seconds(casting.title.duration.seconds)
                ((position.value.toFloat() / duration.value) * 100).toInt()
            }
            null -> 0
        }
    }
}
