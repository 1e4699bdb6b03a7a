package pip

import androidx.lifecycle.ViewModel

/**
 * Picture-in-picture state of the activity: whether it is shown in PiP, and whether playback may
 * run as a foreground service (it may not while in PiP).
 */
class PipStateViewModel : ViewModel() {
    var isPipActive: Boolean = false
    var isForegroundService: Boolean = true
}
