/*
 * Decides whether a title should play from the beginning, and asks the user when the saved
 * progress is far enough along.
 */
package no.midedex.app.chromecast

import android.content.Context
import androidx.appcompat.app.AlertDialog
import no.midedex.api.models.title.Title
import no.midedex.app.R
import no.midedex.utils.Seconds
import no.midedex.utils.asSeconds

/**
 * With no saved progress, onResult(true) is called directly. Progress past 90 or past the credits
 * start asks the user through the dialog. Any other progress resumes with onResult(false).
 */
fun determineIfStartOver(context: Context, title: Title, onResult: (Boolean) -> Unit) {
    title.progressSeconds?.also { progressSeconds ->
        if (title.progressHasPassed(90) || (title.progressHasPassedCreditsStartTime())) context.showStartOverDialog(progressSeconds.asSeconds(), onResult)
        else onResult(false)
    } ?: onResult(true)
}

private fun Context.showStartOverDialog(progressSeconds: Seconds, onResult: (Boolean) -> Unit) {
    AlertDialog.Builder(this).apply {
        setTitle(R.string.watch_from_start_dialog_title)
        // The positive button shows the saved position as a clock and reports false; the neutral
        // button reports true.
        setPositiveButton(resources.getString(R.string.watch_from_duration, progressSeconds.format().asClock())) { dialog, _ ->
            onResult(false)
            dialog?.dismiss()
        }
        setNeutralButton(R.string.watch_from_start) { dialog, _ ->
            onResult(true)
            dialog?.dismiss()
        }
        // The dialog cannot be cancelled, so it closes only through one of its two buttons, each
        // of which calls onResult.
        setCancelable(false)
    }.create().show()
}
