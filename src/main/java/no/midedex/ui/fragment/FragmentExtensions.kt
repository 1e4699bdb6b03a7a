/*
 * Provides Android UI helpers for fragments and activities: hiding the keyboard, opening
 * connectivity settings, building alert dialogs, reading screen geometry and showing toasts. Most
 * Fragment extensions read the nullable context or activity first and quietly do nothing when the
 * fragment is detached. The error and no-internet dialogs go through private Context-based
 * builders that both the Fragment and Activity overloads share. Dialog buttons report to a
 * DialogCallback and then dismiss, while option dialogs run the suspend onSelect in the caller's
 * coroutine scope.
 */
package no.midedex.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import no.midedex.ui.R

fun Fragment.hideSoftKeyboard() {
    // The window token comes from the activity's currently focused view, so it is null when
    // nothing in the window holds focus.
    context?.run {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
            activity?.currentFocus?.windowToken,
            0
        )
    }
}

fun openInternetSettings(context: Context) {
    // API 29 (Q) and later get the compact connectivity panel; older versions open the full Wi-Fi
    // settings screen.
    val intent = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
        Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY)
    } else {
        Intent(Settings.ACTION_WIFI_SETTINGS)
    }
    ContextCompat.startActivity(context, intent, null)
}

fun Fragment.showNoInternetDialog() {
    context?.let { showNoInternetDialog(it) }
}

private fun showNoInternetDialog(context: Context, style: Int = R.style.Theme_AppCompat_Light_Dialog_Alert) {
    AlertDialog.Builder(context, style)
        .setTitle(context.getString(R.string.no_internet_title))
        .setMessage(context.getString(R.string.no_internet_message))
        .setNegativeButton(context.getString(R.string.close)) { dialog, _ -> dialog.dismiss() }
        .setPositiveButton(context.getString(R.string.open_network_settings)) { dialog, _ ->
            openInternetSettings(context)
            dialog.dismiss()
        }
        .create()
        .show()
}

/**
 * Only the body is a raw string; the title and button labels are string resources, and the
 * negative label defaults to close.
 */
fun Fragment.showDialog(
    @StringRes title: Int,
    body: String,
    @StringRes positiveButtonText: Int,
    @StringRes negativeButtonText: Int = R.string.close,
    style: Int = R.style.Theme_MaterialComponents_Light_Dialog_Alert,
    callback: DialogCallback
) {
    // show() returns the created dialog, so it can be cast to AlertDialog and the positive button
    // can take initial focus for keyboard or D-pad navigation.
    context?.let { context ->
        val dialog = MaterialAlertDialogBuilder(context, style)
            .setTitle(context.getString(title))
            .setMessage(body)
            .setNegativeButton(context.getString(negativeButtonText)) { dialog, _ ->
                callback.onNegativeButtonClick()
                dialog.dismiss()
            }
            .setPositiveButton(context.getString(positiveButtonText)) { dialog, _ ->
                callback.onPositiveButtonClick()
                dialog.dismiss()
            }
            .show()
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).requestFocus()
    }
}

private fun showErrorDialog(
    context: Context,
    error: Throwable,
    style: Int,
    callback: DialogCallback
) {
    val title = context.getString(R.string.something_went_wrong)
    // May be null when the throwable carries no message.
    val message = error.message
    val closeButtonText = context.getString(R.string.close)
    val tryAgainButtonText = context.getString(R.string.try_again)
    val dialog =
        MaterialAlertDialogBuilder(context, style)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(closeButtonText) { dialog, _ ->
                callback.onNegativeButtonClick()
                dialog.dismiss()
            }
            .setPositiveButton(tryAgainButtonText) { dialog, _ ->
                callback.onPositiveButtonClick()
                dialog.dismiss()
            }
            .show()
    (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).requestFocus()
}

fun Fragment.showErrorDialog(
    error: Throwable,
    style: Int = R.style.Theme_MaterialComponents_Light_Dialog_Alert,
    callback: DialogCallback
) {
    // Delegates to the private Context overload that the Activity extension also uses.
    context?.let {
        showErrorDialog(it, error, style, callback)
    }
}

/**
 * Shows a single choice options dialog
 */
fun <T> Fragment.showOptionsDialog(
    @StringRes title: Int,
    options: List<Option<T>>,
    checkedOption: T?,
    coroutineScope: CoroutineScope,
    style: Int = R.style.Theme_AppCompat_Light_Dialog_Alert,
    onSelect: suspend (T) -> Unit
) {
    context?.let {
        // Labels keep the order of options, so the clicked index maps straight back to
        // options[index].key.
        val values = options.map { option -> option.value }.toTypedArray<CharSequence>()

        val builder = AlertDialog.Builder(it, style)
        builder.setTitle(it.getString(title))

        // For keys [A, B, C] with checkedOption B this gives 1; when no key equals checkedOption
        // it gives -1 and no row starts selected.
        val checked = options.indexOfFirst { option -> option.key == checkedOption }

        builder.setSingleChoiceItems(values, checked) { dialog, checkedIndex ->
            coroutineScope.launch {
                // onSelect runs in a launched coroutine, so the dismiss below does not wait for it
                // to finish.
                onSelect(options[checkedIndex].key)
            }
            dialog.dismiss()
        }

        builder.create()
        builder.show()
    }
}

/**
 * Shows a single choice options dialog
 */
fun <T> Fragment.showStyledOptionsDialog(
    @StringRes title: Int,
    options: List<Option<T>>,
    checkedOption: T?,
    coroutineScope: CoroutineScope,
    @LayoutRes layout: Int,
    style: Int = R.style.Theme_AppCompat_Light_Dialog_Alert,
    onSelect: suspend (T) -> Unit
) {
    context?.let {
        // Each label is bound to the given layout, which must suit ArrayAdapter's default binding
        // to a TextView.
        val values = options.map { option -> option.value }.toTypedArray()

        val adapter = ArrayAdapter(
            it,
            layout,
            values
        )

        val builder = AlertDialog.Builder(it, style)
        builder.setTitle(it.getString(title))

        val checked = options.indexOfFirst { option -> option.key == checkedOption }

        builder.setSingleChoiceItems(adapter, checked) { dialog, checkedIndex ->
            coroutineScope.launch {
                onSelect(options[checkedIndex].key)
            }
            dialog.dismiss()
        }

        builder.create()
        builder.show()
    }
}

fun Fragment.getScreenSize(): Point {
    val displaySize = Point()
    // Returns (0, 0) when the fragment has no activity.
    activity?.windowManager?.defaultDisplay?.apply { getSize(displaySize) }
    return displaySize
}

fun isLandscape(config: Configuration): Boolean {
    return config.orientation == Configuration.ORIENTATION_LANDSCAPE
}

fun Fragment.statusBarHeight(): Int {
    var height = 0
    // Looks up the platform dimension by name; 0 or null means it was not found, and height stays
    // 0.
    val resourceId = context?.resources?.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId != null && resourceId > 0) {
        height = resources.getDimensionPixelSize(resourceId)
    }
    return height
}

fun Fragment.visibleDisplayFrame(): Rect {
    val frame = Rect()
    // Fills the area not covered by system bars or the keyboard; the Rect stays empty without a
    // window.
    activity?.window?.decorView?.getWindowVisibleDisplayFrame(frame)
    return frame
}

/**
 * An Activity is always a Context, so the safe cast always succeeds.
 */
fun Activity.showNoInternetDialog() {
    (this as? Context)?.let { showNoInternetDialog(it) }
}

fun Activity.showErrorDialog(
    error: Throwable,
    style: Int = R.style.Theme_MaterialComponents_Light_Dialog_Alert,
    callback: DialogCallback
) {
    (this as? Context)?.let {
        showErrorDialog(it, error, style, callback)
    }
}

fun Fragment.showToast(@StringRes stringResource: Int) {
    // The resource is resolved with the fragment's own resources before delegating to the text
    // overload.
    this.showToast(getString(stringResource))
}

fun Fragment.showToast(text: String) {
    // requireContext throws when the fragment is detached, unlike the context-checking helpers
    // above.
    Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()
}
