/*
 * Helpers for fragments and dialogs that build a channel's square SVG logo URL, focus a dialog
 * button, and check or change navigation while logging any exception rather than throwing it.
 */
@file:JvmName("ComposeHelpersKt")

package app.compose.util

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import java.util.Locale
import no.midedex.api.Logo
import no.midedex.api.getChannelLogo
import no.midedex.api.models.epg.TVChannel
import timber.log.Timber

fun TVChannel.getChannelLogoUrl(): String? {
    // Each safe call stops the chain, so a missing logopack link or href, or a null logo result,
    // gives null.
    return _links.logopack?.href?.getChannelLogo(Logo.LOGO_SVG_SQUARE)?.toString()
}

fun requestFocusByAction(dialog: AlertDialog, whichButton: Int) {
    dialog.getButton(whichButton)?.requestFocus()
}

fun Fragment.isCurrentDestination(destinationId: Int): Boolean {
    val destinationIds = arrayOf(destinationId)
    var isCurrent = false
    try {
        // findNavController throws when the fragment has no navigation host; that is logged and
        // false returned.
        val currentId = findNavController().currentDestination?.id
        if (currentId != null && destinationIds.contains(currentId)) {
            isCurrent = true
        }
    } catch (e: Exception) {
        Timber.e(e)
    }
    return isCurrent
}

fun Fragment.navigateSafely(resId: Int, args: Bundle?) {
    try {
        // Errors such as an unknown action from the current destination are logged, so callers
        // keep running.
        findNavController().navigate(resId, args)
    } catch (e: Exception) {
        Timber.e(e)
    }
}

fun Fragment.navigateUpSafely() {
    try {
        findNavController().navigateUp()
    } catch (e: Exception) {
        Timber.e(e)
    }
}

fun capitalizeNorwegian(value: String): String =
    value.replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(Locale("no")) else it.toString()
    }

