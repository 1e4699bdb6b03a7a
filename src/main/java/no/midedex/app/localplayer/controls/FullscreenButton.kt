/*
 * Wraps the FullscreenButton composable. A click toggles the activity's requested orientation
 * between portrait and landscape. When the view is destroyed, the orientation is reset to
 * unspecified, so the system chooses it again.
 */
package no.midedex.app.localplayer.controls

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.home.setComposeContent

class FullscreenButton : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return setComposeContent {
            FullscreenButton(onFullscreenClick = {
                activity?.let { activity ->
                    if (isLandscapeOrientation(activity.requestedOrientation)) {
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } else {
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
                }
            })
        }
    }

    companion object {
        /**
         * Returns true for LANDSCAPE, USER, REVERSE_LANDSCAPE and SENSOR_LANDSCAPE. Any other
         * value, including null, gives false, so a USER request flips to portrait.
         */
        fun isLandscapeOrientation(requestedOrientation: Int?): Boolean {
            return requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER ||
                requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE ||
                requestedOrientation ==
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.let { activity -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED }
    }
}
