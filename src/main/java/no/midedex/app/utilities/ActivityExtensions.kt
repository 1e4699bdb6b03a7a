/*
 * Android Activity helper that reports whether the current configuration is portrait.
 */
package no.midedex.app.utilities

import android.app.Activity
import android.content.res.Configuration

fun Activity.isPortrait(): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}
