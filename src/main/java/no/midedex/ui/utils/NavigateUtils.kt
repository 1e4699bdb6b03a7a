/*
 * Wraps navigation calls from fragments and views so that any exception thrown while finding the
 * nav controller or navigating is logged through Timber and then dropped. The navigate helpers
 * return nothing, so callers cannot tell whether a move happened; only isCurrentDestination
 * reports an outcome, answering false when it fails.
 */
package no.midedex.ui.utils

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import timber.log.Timber

fun Fragment.navigateSafe(
    @IdRes navigate: Int,
    bundle: Bundle? = null
) {
    try {
        findNavController().navigate(
            navigate,
            bundle
        )
    } catch (e: Exception) {
        Timber.e(e)
    }
}

fun View.navigateSafe(
    @IdRes navigate: Int,
    bundle: Bundle? = null
) {
    try {
        findNavController().navigate(
            navigate,
            bundle
        )
    } catch (e: Exception) {
        Timber.e(e)
    }
}

fun Fragment.navigateUpSafe() {
    try {
        findNavController().navigateUp()
    } catch (e: Exception) {
        Timber.e(e)
    }
}

fun Fragment.isCurrentDestination(destination: Int): Boolean {
    return try {
        // A null current destination compares unequal to any id, so it also yields false.
        destination == findNavController().currentDestination?.id
    } catch (e: Exception) {
        Timber.e(e)
        false
    }
}
