package no.midedex.exoplayer

import android.content.Context
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

/**
 * The player's track selector; language and bitrate preferences are set on it through
 * buildUponParameters by [ExoPlayer].
 */
class CustomTrackSelector(context: Context) : DefaultTrackSelector(context)
