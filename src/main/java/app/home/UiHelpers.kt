/*
 * Shared UI helpers. They cover Configuration checks for phone, tablet, television and
 * orientation, and window sizing for dialog fragments. They also build Material alert dialogs that
 * pass button presses to a DialogActionListener, and watch connectivity to close the no-internet
 * dialog. Lower-level helpers pack a float and a unit type into one Long, do copy-on-write edits
 * of key/value arrays and cache reflection for a media3 builder, and the file also holds the
 * schedule overview composable. Everything callable lives in the companion object and is marked
 * @JvmStatic, while the class itself only declares three abstract methods. Every alert built here
 * is shown through showDialog, and showNoInternetDialog chains showRetryDialog with doOnConnected
 * so the dialog closes once an update finds the device connected.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.core.view.allViews
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.savedstate.SavedStateRegistryOwner
import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.toggleable
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.appcompat.app.AlertDialog
import androidx.customview.poolingcontainer.callPoolingContainerOnRelease
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.util.Collections
import no.midedex.api.connectivity.IConnectivityManager
import org.koin.android.ext.android.get
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.schedule.ScheduleDropdown
import app.schedule.TimeslotRow
import app.schedule.TvScheduleSelector
import app.schedule.handleScheduleListKey
import app.theme.LocalDimensions
import app.theme.LocalFonts
import app.theme.LocalThemeColors
import app.theme.asColor
import app.time.DateFormatter
import app.tv.isTvDevice
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import no.midedex.api.models.schedule.BroadcastSchedule
import no.midedex.api.models.schedule.Schedule
import no.midedex.api.models.schedule.Timeslot
import timber.log.Timber
import no.midedex.app.R

abstract class UiHelpers {

    abstract fun setPrimaryEnabled(enabled: Boolean)

    abstract fun setSecondaryEnabled(enabled: Boolean)

    /**
     * Implementations receive the current filter array and return the array to use.
     */
    abstract fun applyInputFilters(inputFilters: Array<InputFilter>): Array<InputFilter>

    /**
     * Button callbacks of the dialogs below. A lambda gives the close (negative) action; the
     * positive and neutral actions do nothing unless overridden.
     */
    fun interface DialogActionListener {
        fun onNegative()

        // Called by the positive button of showErrorDialog, openPlayback and showRetryDialog. In
        // showRetryDialog it runs after the settings screen has been started.
        fun onPositive() {}

        // Only showRetryDialog calls this, and only when it was given a non-null listener, since
        // that is the only case where it adds a neutral button.
        fun onNeutral() {}
    }

    companion object {

        /** [fragment]'s view drawn with Compose under the app theme; see [app.home.setComposeContent]. */
        @JvmStatic
        fun setComposeContent(fragment: Fragment, content: @Composable () -> Unit): android.view.View =
            fragment.setComposeContent(content)

        // Reflection cache for media3's ScaleAndRotateTransformation.Builder
        @JvmField
        var rotationBuilderConstructor: Constructor<*>? = null

        /**
         * Stays null until initRotationReflection fills it. The cached method takes a single
         * primitive float argument.
         */
        @JvmField
        var setRotationDegreesMethod: Method? = null

        /**
         * Looked up by initRotationReflection along with the other two fields. It takes no
         * arguments and is called on the builder instance.
         */
        @JvmField
        var buildMethod: Method? = null

        /**
         * Returns width and height in pixels. The point stays (0, 0) when the fragment has no
         * activity or the window metrics are missing, so callers scaling from it then get 0.
         */
        @JvmStatic
        fun getWindowSize(fragment: Fragment): Point = with(fragment) {
            val point = Point()

            // API 30 and newer read the current window's bounds. Older releases fall back to the
            // deprecated default display size.
            if (Build.VERSION.SDK_INT >= 30) {
                activity?.windowManager?.currentWindowMetrics?.bounds?.let { rect ->
                    point.set(rect.width(), rect.height())
                }
            } else {
                @Suppress("DEPRECATION")
                activity?.windowManager?.defaultDisplay?.getSize(point)
            }

            point
        }

        // Equal to 1 shl 32, the unit-type field value 1 used by packDouble and textSize.
        private const val TRUE: Long = 0x100000000

        /**
         * The Double is narrowed to Float before packing. For example, 1.5 has float bits
         * 0x3FC00000, giving 0x13FC00000.
         */
        @JvmStatic
        fun Double.packDouble(): Long = packTextUnit(this.toFloat(), TRUE)

        /**
         * For example, 14 becomes 14f with bits 0x41600000, and OR-ing with TRUE gives
         * 0x141600000.
         */
        @JvmStatic
        fun Int.textSize(): Long = packTextUnit(this.toFloat(), TRUE)

        /**
         * Extracts a 5-bit chunk of the hash, so the result is always in 0..31. For example, hash
         * 992 with shift 5 gives 992 shr 5 = 31, and 31 and 0x1f = 31.
         */
        @JvmStatic
        fun indexSegment(hash: Int, shift: Int): Int = (hash shr shift) and 0x1f

        /**
         * The value 2 is Configuration.ORIENTATION_LANDSCAPE; square or undefined orientations
         * count as not landscape.
         */
        @JvmStatic
        fun isLandscape(config: Configuration): Boolean = config.orientation == 2

        /**
         * Uses the same 600 dp threshold as isTablet. Unlike isTablet, it also excludes
         * televisions, so a small-width TV is neither a phone here nor a tablet.
         */
        @JvmStatic
        fun isPhone(config: Configuration): Boolean =
            config.smallestScreenWidthDp < 600 && !isTelevision(config)

        // A smallest width of 600 dp or more; written for SyleLiaPage's call (not in the first-commit file).
        @JvmStatic
        fun isTablet(config: Configuration): Boolean = config.smallestScreenWidthDp >= 600

        /**
         * Masks uiMode with the type mask 0xf and compares it to 4, which is
         * Configuration.UI_MODE_TYPE_TELEVISION; night-mode bits are ignored by the mask.
         */
        @JvmStatic
        fun isTelevision(config: Configuration): Boolean = (config.uiMode and 0xf) == 4

        /**
         * Tests only bits 32 to 39. Values packed with TRUE have bit 32 set and return false,
         * while packTextUnit(16f, 0) = 0x41800000 returns true.
         */
        @JvmStatic
        fun isUnspecifiedUnit(packed: Long): Boolean = (packed and 0xff00000000L) == 0L

        /**
         * Uses viewLifecycleOwner, so it must be called while the fragment has a view. The
         * observer is then removed when that view is destroyed.
         */
        @JvmStatic
        fun Fragment.doOnConnected(onConnected: () -> Unit) {
            // Although declared lazy, the manager is read on the next line, so Koin resolves it
            // right away and fails if no IConnectivityManager is registered.
            val connectivityManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<IConnectivityManager>() }
            observeConnectivity(viewLifecycleOwner, connectivityManager, onConnected)
        }

        @JvmStatic
        fun observeConnectivity(
            lifecycleOwner: LifecycleOwner,
            connectivityManager: IConnectivityManager,
            onConnected: () -> Unit
        ) {
            // The emitted value is ignored, and each update re-asks isConnected(). onConnected
            // therefore runs on every update that arrives while connected, not just once.
            connectivityManager.getState().observe(lifecycleOwner) {
                if (connectivityManager.isConnected()) onConnected()
            }
        }

        @JvmStatic
        fun startImeController(context: Context) {
            val configuration = context.resources.configuration
            // Non-TV devices on API 29 and newer get the internet connectivity settings panel. TVs
            // and older releases open the full Wi-Fi settings screen instead.
            if (!isTelevision(configuration) && Build.VERSION.SDK_INT >= 29) {
                context.startActivity(Intent("android.settings.panel.action.INTERNET_CONNECTIVITY"), null)
            } else {
                context.startActivity(Intent("android.settings.WIFI_SETTINGS"), null)
            }
        }

        // Packs a float value together with a unit type into a single Long
        @JvmStatic
        fun packTextUnit(value: Float, unitType: Long): Long =
            unitType or (java.lang.Float.floatToIntBits(value).toLong() and 0xffffffffL)

        @JvmStatic
        @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
        fun initRotationReflection() {
            // All three lookups rerun if any one of them is still null, so the cache is filled in
            // a single pass. It throws if the media3 effect classes are not on the classpath,
            // leaving the fields as they were.
            if (rotationBuilderConstructor == null || setRotationDegreesMethod == null || buildMethod == null) {
                val builderClass = Class.forName("androidx.media3.effect.ScaleAndRotateTransformation\$Builder")
                rotationBuilderConstructor = builderClass.getConstructor()
                setRotationDegreesMethod = builderClass.getMethod("setRotationDegrees", Float::class.javaPrimitiveType)
                buildMethod = builderClass.getMethod("build")
            }
        }

        @JvmStatic
        fun singletonSetOf(element: Any?): Set<Any?> = Collections.singleton(element)

        @JvmStatic
        fun setDrawableTint(drawable: Drawable, tint: Int) {
            drawable.setTint(tint)
        }

        @JvmStatic
        fun Modifier.shadowLayer(elevation: Dp, shape: Shape, clip: Boolean): Modifier =
            shadow(elevation, shape, clip)

        @JvmStatic
        fun showErrorDialog(
            fragment: Fragment,
            titleRes: Int,
            body: String,
            positiveRes: Int,
            negativeRes: Int?,
            listener: DialogActionListener
        ): Unit = with(fragment) {
            // Does nothing when the fragment is detached and has no context.
            val context = context ?: return@with
            val builder = MaterialAlertDialogBuilder(context)
            builder.setTitle(context.getString(titleRes))
            builder.setMessage(body)
            // A null negativeRes gives a dialog with only the positive button.
            if (negativeRes != null) {
                builder.setNegativeButton(context.getString(negativeRes)) { _, _ -> listener.onNegative() }
            }
            builder.setPositiveButton(context.getString(positiveRes)) { _, _ -> listener.onPositive() }
            showDialog(builder.create(), AlertDialog.BUTTON_POSITIVE)
        }

        @JvmStatic
        fun openPlayback(context: Context, message: String?, listener: DialogActionListener) {
            // Fixed title and labels: the negative button shows dialog_ok and calls onNegative,
            // and the positive button shows confirm and calls onPositive. A null message leaves
            // the body empty.
            val builder = MaterialAlertDialogBuilder(context).setTitle(context.getString(R.string.playback_dialog_title))
            builder.setMessage(message)

            builder.setNegativeButton(context.getString(R.string.dialog_ok)) { _, _ -> listener.onNegative() }

            builder.setPositiveButton(context.getString(R.string.confirm)) { _, _ -> listener.onPositive() }

            showDialog(builder.create(), AlertDialog.BUTTON_POSITIVE)
        }

        @JvmStatic
        fun showThrowableDialog(fragment: Fragment, error: Throwable, listener: DialogActionListener): Unit = with(fragment) {
            // The Throwable's message may be null, in which case the playback dialog shows only
            // its title and buttons.
            val message = error.message
            val context = context
            if (context != null) {
                openPlayback(context, message, listener)
            }
        }

        @JvmStatic
        fun showRetryDialog(context: Context, listener: DialogActionListener?): AlertDialog {
            val builder = MaterialAlertDialogBuilder(context)
            builder.setTitle(context.getString(R.string.no_connection_button))

            val message = context.getString(R.string.no_connection_message)
            builder.setMessage(message)

            // This button is always present and also works with a null listener; in that case
            // pressing it just closes the dialog.
            builder.setNegativeButton(context.getString(R.string.dialog_ok)) { _, _ -> listener?.onNegative() }

            if (listener != null) {
                val text = context.getString(R.string.confirm)
                builder.setNeutralButton(text) { _, _ -> listener.onNeutral() }
            }

            // Opens the system's internet settings
            builder.setPositiveButton(context.getString(R.string.ok)) { _, _ ->
                startImeController(context)
                // Settings are launched before the listener is told, so onPositive runs while the
                // settings screen is starting.
                listener?.onPositive()
            }

            val dialog = builder.create()
            showDialog(dialog, AlertDialog.BUTTON_POSITIVE)
            // Returned so callers can dismiss it later, as showNoInternetDialog does.
            return dialog
        }

        @JvmStatic
        fun showNoInternetDialog(fragment: Fragment, onConnected: (() -> Unit)? = null): Unit = with(fragment) {
            // Requires an attached fragment with a view, because doOnConnected observes on
            // viewLifecycleOwner.
            val context = context ?: return@with
            // A null listener means no neutral button, and all three remaining buttons only close
            // the dialog or open settings.
            val dialog = showRetryDialog(context, null)
            doOnConnected {
                // This can run again on later connected updates after the dialog is already gone,
                // and onConnected is invoked each time.
                dialog.dismiss()
                onConnected?.invoke()
            }
        }

        // Shows the dialog and gives the button that focusButton names the initial focus.
        private fun showDialog(dialog: AlertDialog, focusButton: Int) {
            // Must come before getButton, because AlertDialog creates its buttons during show and
            // getButton returns null earlier.
            dialog.show()
            dialog.getButton(focusButton)?.requestFocus()
        }

        @JvmStatic
        fun showToast(fragment: Fragment): Unit = with(fragment) {
            // Both getString and requireContext throw if the fragment is not attached.
            val message = getString(R.string.error_toast)
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }

        @JvmStatic
        fun Bundle.toCreationExtras(viewModelStoreOwner: ViewModelStoreOwner): CreationExtras? {
            // An empty Bundle yields null rather than extras carrying no arguments.
            if (keySet().isEmpty()) {
                return null
            }
            return runCatching {
                val extras = MutableCreationExtras()
                extras[DEFAULT_ARGS_KEY] = this
                extras[VIEW_MODEL_STORE_OWNER_KEY] = viewModelStoreOwner
                // If the owner is not a SavedStateRegistryOwner, this cast throws and runCatching
                // turns the whole result into null.
                extras[SAVED_STATE_REGISTRY_OWNER_KEY] = viewModelStoreOwner as SavedStateRegistryOwner
                // When all three keys are set, the extras carry the arguments, the store owner and
                // the saved-state owner for a ViewModel factory.
                extras
            }.getOrNull()
        }

        @JvmStatic
        fun Modifier.toggleableWith(
            value: Boolean,
            interactionSource: MutableInteractionSource,
            indication: Indication,
            enabled: Boolean,
            role: Role,
            onValueChange: (Boolean) -> Unit
        ): Modifier = toggleable(value, interactionSource, indication, enabled, role, onValueChange)

        /**
         * Casts saveableStateHolder and throws ClassCastException if it is not a
         * SaveableStateHolder. Keying the provider by key lets each item's saved state follow its
         * key rather than its index.
         */
        @OptIn(ExperimentalFoundationApi::class)
        @Composable
        @JvmStatic
        fun LazyLayoutItem(itemProvider: LazyLayoutItemProvider, saveableStateHolder: Any, index: Int, key: Any) {
            (saveableStateHolder as SaveableStateHolder).SaveableStateProvider(key) {
                itemProvider.Item(index, key)
            }
        }

        @JvmStatic
        fun insertEntryAtIndex(keyIndex: Int, key: Any?, value: Any?, buffer: Array<Any?>): Array<Any?> {
            // The buffer holds keys and values side by side, so keyIndex should be even. For
            // example, [k0, v0, k1, v1] with keyIndex 2 becomes [k0, v0, key, value, k1, v1].
            // keyIndex may range from 0 to buffer.size.
            val newBuffer = arrayOfNulls<Any?>(buffer.size + 2)
            buffer.copyInto(newBuffer, 0, 0, keyIndex)
            buffer.copyInto(newBuffer, keyIndex + 2, keyIndex, buffer.size)
            newBuffer[keyIndex] = key
            newBuffer[keyIndex + 1] = value
            return newBuffer
        }

        @JvmStatic
        fun removeEntryAtIndex(keyIndex: Int, buffer: Array<Any?>): Array<Any?> {
            // Drops the key at keyIndex and its value right after it. For example, [k0, v0, k1,
            // v1] with keyIndex 0 gives [k1, v1]. keyIndex + 2 must not exceed the size, or
            // copyInto throws.
            val newBuffer = arrayOfNulls<Any?>(buffer.size - 2)
            buffer.copyInto(newBuffer, 0, 0, keyIndex)
            buffer.copyInto(newBuffer, keyIndex, keyIndex + 2, buffer.size)
            return newBuffer
        }

        @JvmStatic
        fun removeElementAtIndex(index: Int, buffer: Array<Any?>): Array<Any?> {
            // Removes one slot, so [a, b, c] with index 1 gives [a, c]. The original array is left
            // untouched.
            val newBuffer = arrayOfNulls<Any?>(buffer.size - 1)
            buffer.copyInto(newBuffer, 0, 0, index)
            buffer.copyInto(newBuffer, index, index + 1, buffer.size)
            return newBuffer
        }

        @JvmStatic
        fun resizeDialogWidth(dialogFragment: DialogFragment): Unit = with(dialogFragment) {
            // Width is set only when the dialog's window exists, so this must run after the dialog
            // is created, for example in onStart.
            val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            val screenSize = getWindowSize(this)
            // Portrait phones keep the width set by their content. Otherwise the width is a share
            // of the window width: on a 1600 px wide window it is 1200 px for portrait tablets and
            // 960 px in every other case, including TVs.
            val calculatedWidth: Int = if (isPortrait && isPhone(resources.configuration)) {
                WindowManager.LayoutParams.WRAP_CONTENT
            } else {
                val isTabletPortrait = isPortrait &&
                    resources.configuration.run { smallestScreenWidthDp >= 600 && !isTelevision(this) }
                val ratio = if (isTabletPortrait) 0.75f else 0.6f
                (screenSize.x * ratio).toInt()
            }

            dialog?.window?.setLayout(calculatedWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }

        @JvmStatic
        fun View.releasePoolingContainers() {
            // allViews walks this view and all of its descendants, triggering pooling-container
            // release on each one.
            for (child in allViews) {
                child.callPoolingContainerOnRelease()
            }
        }


        @Composable
        @JvmStatic
        fun EmptyScheduleMessage() {
            // Fills the space it is given and centres one line of secondary-coloured body text.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                val text = stringResource(R.string.schedule_empty)
                val fonts = LocalFonts.current
                val colors = LocalThemeColors.current
                Text(text = text, color = colors.foregroundSecondary.asColor(), style = fonts.body)
            }
        }

        @Composable
        @JvmStatic
        fun ScheduleOverview(
            title: String?,
            schedule: BroadcastSchedule,
            modifier: Modifier,
            onChangeSchedule: (Schedule) -> Unit,
            onClick: (Timeslot, Int) -> Unit
        ) {
            // The day selector row appears only when schedules is non-null. The timeslot list or
            // the empty message is always rendered below it.
            Column(modifier = modifier.padding(8.dp).testTag("TEST_TAG_SCHEDULE_OVERVIEW")) {
                if (title != null) {
                    Text(text = title, style = LocalFonts.current.title2)
                }
                val schedules = schedule.schedules
                if (schedules != null) {
                    // The first schedule flagged selected wins. If none is flagged, both selectors
                    // get a null selection and the TV label falls back to empty parts.
                    val selectedSchedule = remember(schedules) { schedules.firstOrNull { it.selected == true } }
                    Row(modifier = Modifier.fillMaxWidth(1.0f)) {
                        if (isTvDevice()) {
                            val selectedDateUtc = selectedSchedule?.dateUtc
                            // Parses dateUtc as a literal-Z UTC timestamp using fixed US
                            // formatting. Both a parse failure and a missing date produce an empty
                            // string, so the label still renders.
                            val formattedDate = remember(selectedDateUtc) {
                                val dateUtc = selectedSchedule?.dateUtc
                                if (dateUtc != null) {
                                    val date: Date? = try {
                                        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                                        format.timeZone = TimeZone.getTimeZone("UTC")
                                        format.parse(dateUtc)
                                    } catch (e: Exception) {
                                        Timber.e(e, "Error parsing date")
                                        null
                                    }
                                    if (date != null) DateFormatter.format(date, "d. MMMM") else ""
                                } else {
                                    ""
                                }
                            }
                            val dayLabel = selectedSchedule?.dayLabel ?: ""
                            val label = stringResource(R.string.schedule_day_label, dayLabel, formattedDate)
                            val selectedDayLabel = selectedSchedule?.dayLabel
                            val dayLabels = schedules.map { it.dayLabel }
                            // Selectors report an index, which is mapped back to the schedule in
                            // the same list. The lambda is rebuilt when the list or the callback
                            // changes, so it never indexes an old list.
                            val onSelect = remember(schedules, onChangeSchedule) {
                                { index: Int -> onChangeSchedule(schedules[index]) }
                            }
                            TvScheduleSelector(label, selectedDayLabel, dayLabels, null, onSelect)
                        } else {
                            val selectedDayLabel = selectedSchedule?.dayLabel
                            // Each dropdown option pairs a day label with a date label, in the
                            // same order as schedules, so the indices line up for onSelect.
                            val options = schedules.map { Pair(it.dayLabel, it.dateLabel) }
                            val label = stringResource(R.string.choose_day)
                            val dropdownModifier = Modifier.width(200.dp)
                            val onSelect = remember(schedules, onChangeSchedule) {
                                { index: Int -> onChangeSchedule(schedules[index]) }
                            }
                            ScheduleDropdown(label, selectedDayLabel, options, dropdownModifier, null, false, onSelect)
                        }
                    }
                }
                // Both a null list and an empty list fall through to EmptyScheduleMessage.
                val timeslots = schedule.timeslots?.takeIf { it.isNotEmpty() }
                if (timeslots != null) {
                    val coroutineScope = rememberCoroutineScope()
                    val focusRequester = remember { FocusRequester() }
                    val listState = rememberLazyListState()
                    // focusRequester is itself remembered and stable, so only the list state and
                    // scope key this lambda. handleScheduleListKey receives the same requester
                    // that is attached to the list.
                    val onKeyEvent = remember(listState, coroutineScope) {
                        { event: KeyEvent -> handleScheduleListKey(event, listState, coroutineScope, focusRequester) }
                    }
                    var listModifier = Modifier.focusRequester(focusRequester).testTag("TEST_TAG_SCHEDULE_LIST")
                    // Key handling is attached only on TV devices; other devices get just the
                    // focus requester and the test tag.
                    if (isTvDevice()) {
                        listModifier = listModifier.onKeyEvent(onKeyEvent)
                    }
                    val dimensions = LocalDimensions.current
                    // The same margin is used both as the gap between rows and as the top and
                    // bottom padding of the list.
                    val verticalArrangement = Arrangement.spacedBy(Dp(dimensions.schedule.timeslotMargin))
                    val contentPadding = PaddingValues(vertical = Dp(dimensions.schedule.timeslotMargin))
                    LazyColumn(
                        modifier = listModifier,
                        state = listState,
                        contentPadding = contentPadding,
                        verticalArrangement = verticalArrangement
                    ) {
                        // onClick receives the timeslot together with its position in the list.
                        itemsIndexed(timeslots) { index, timeslot ->
                            TimeslotRow(timeslot, onClick = { onClick(timeslot, index) })
                        }
                    }
                } else {
                    EmptyScheduleMessage()
                }
            }
        }
    }
}
