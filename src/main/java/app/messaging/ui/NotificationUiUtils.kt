/*
 * Formats and parses dates with one fixed pattern, reads a flag from a messaging intent, checks
 * list indices and draws a set of Compose dialogs, rows, badges and a scrollbar that all take
 * their look from LocalColors, LocalDimensions and LocalTypography. Every member lives in the
 * companion object with @JvmStatic, so Java callers reach them as static methods of the abstract
 * class. The dialogs build on one another: showErrorDialog and showNoInternetDialog hand their
 * texts and buttons to showMessageDialog, and those buttons come from showConfirmButton or
 * SecondaryButton. Interactive pieces keep their passing state in remember blocks inside the
 * calling composition, and keyboardTypeName relies on intsEqual.
 */
package app.messaging.ui

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.ImageView
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import app.compose.SpacingSize
import app.tv.compose.PinInput
import buttons.TextButtonModel
import closebutton.CloseButton
import coil.compose.AsyncImage
import com.strimmobile.R
import common.initialFocus
import designsystem.SelectionIndicator
import device.isCompactLayout
import device.isLandscape
import device.isTablet
import dialogbuttons.PrimaryButton
import dialogbuttons.SecondaryButton
import dimens.Spacing
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.models.supercoverpage.DescriptiveMetadata
import no.midedex.api.models.swimlane.Swimlane
import org.koin.androidx.compose.get
import settings.SelectionOption
import swimlanes.SwimlaneContent
import theme.LocalColors
import theme.LocalDimensions
import theme.LocalTypography
import theme.animateInteractionScale
import ui.VerticalSpacer
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Static helpers for message analytics, bounds checks and a set of composable dialogs and rows.
 */
abstract class NotificationUiUtils {

    companion object {
        @JvmField
        var enabledFlag: Boolean? = null

        /**
         * Builds a new SimpleDateFormat on each call. The Long goes to DateFormat.format(Object),
         * which reads a Number as milliseconds since the epoch. The locale picks the day and month
         * names, and the zone decides both the clock time and the zone abbreviation in the output.
         */
        @JvmStatic
        fun formatRfc2822(epoch: Long, timeZone: TimeZone, locale: Locale): String {
            val formatter = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", locale)
            // Without this line the formatter would use the JVM's default zone, so the same epoch
            // could print differently on different devices.
            formatter.timeZone = timeZone
            return formatter.format(epoch)
        }

        /**
         * Reads text in the same pattern that formatRfc2822 writes, with the zone and locale set
         * the same way. A null value returns null before any formatter is built. Any exception
         * thrown while parsing is caught and also gives null, for example text that does not match
         * the pattern or uses day names from another locale.
         */
        @JvmStatic
        fun parseRfc2822(value: String?, timeZone: TimeZone, locale: Locale): Date? {
            if (value == null) return null
            val format: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", locale)
            format.timeZone = timeZone
            return try {
                format.parse(value) ?: Date()
            } catch (e: Exception) {
                null
            }
        }

        /**
         * True only when all three checks pass: an intent is present, its action is not the
         * Firebase Messaging direct-boot receive action, and its extras hold the string "1" under
         * the google.c.a.e key. Missing extras or a missing key make the ?. chain yield null. Null
         * does not equal "1", so the result is false.
         */
        @JvmStatic
        fun hasAnalyticsFlag(intent: Intent?): Boolean {
            return intent != null &&
                    "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" != intent.action &&
                    intent.extras?.getString("google.c.a.e") == "1"
        }

        /**
         * Maps the numbers 1 to 9 to keyboard type names by testing each with intsEqual in order.
         * Any other value, such as 0, 10 or a negative number, gives "Invalid".
         */
        @JvmStatic
        fun keyboardTypeName(type: Int): String = when {
            intsEqual(type, 1) -> "Text"
            intsEqual(type, 2) -> "Ascii"
            intsEqual(type, 3) -> "Number"
            intsEqual(type, 4) -> "Phone"
            intsEqual(type, 5) -> "Uri"
            intsEqual(type, 6) -> "Email"
            intsEqual(type, 7) -> "Password"
            intsEqual(type, 8) -> "NumberPassword"
            intsEqual(type, 9) -> "Decimal"
            else -> "Invalid"
        }

        /**
         * Rounds to one decimal place, stepping up when the dropped part is at least half, and
         * returns the float's string form. Example: 1.26 scales by 10 to 12.6 and truncates to 12.
         * The remainder 0.6 is at least 0.5, so the result is 13 / 10 = 1.3, giving "1.3". The
         * value 1.24 gives 12.4, then 12, then "1.2".
         */
        @JvmStatic
        fun formatRounded(value: Float): String {
            // Math.max(1, 0) is 1, so the factor is 10 and the string below keeps one decimal.
            val max = Math.max(1, 0)
            val factor = Math.pow(10.0, max.toDouble()).toFloat()
            val scaled = value * factor
            // toInt truncates toward zero, and the remainder test on the next line decides whether
            // to add one.
            val truncated = scaled.toInt()
            val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
            return if (max > 0) rounded.toString() else rounded.toInt().toString()
        }

        /**
         * An image view of size sizes.small on [background] (the placeholder colour when not
         * given).
         */
        @JvmStatic
        @Composable
        fun showAssetImage(modifier: Modifier = Modifier, background: Color = LocalColors.current.placeholder) {
            // The view factory is created once, so AndroidView receives the same instance on every
            // pass.
            val viewFactory = remember { { context: Context -> ImageView(context) } }
            // The size comes before the background, so the colour fills exactly the small-size box
            // that the AndroidView takes up.
            val imageModifier = modifier.size(LocalDimensions.current.sizes.small).background(background, RectangleShape)
            AndroidView(viewFactory, imageModifier)
        }

        /**
         * Shows the choices inside a dialog. It is laid out for large screens when isTablet or
         * isLandscape is true.
         */
        @JvmStatic
        @Composable
        fun showChoiceDialog(
            onDismissRequest: () -> Unit,
            modifier: Modifier = Modifier,
            title: String? = null,
            message: String? = null,
            contentPadding: PaddingValues = PaddingValues(bottom = 75.dp),
            choices: @Composable () -> Unit,
        ) {
            // On tablets or in landscape the dialog keeps the platform default width. Otherwise
            // that default is turned off, and the column below fills the window width instead.
            val largeScreen = isTablet() || isLandscape()
            Dialog(onDismissRequest, DialogProperties(usePlatformDefaultWidth = largeScreen)) {
                // The order of the modifiers matters. Width comes first, then the rounded surface
                // background, then contentPadding, so the padding sits inside the coloured shape.
                // The default padding leaves 75dp under the choices.
                Column(
                    modifier
                        .then(if (largeScreen) Modifier else Modifier.fillMaxWidth())
                        .background(LocalColors.current.surface, RoundedCornerShape(LocalDimensions.current.cornerRadius))
                        .padding(contentPadding),
                    verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacing.medium)
                ) {
                    // A null title or message adds no Text at all, so no empty row takes up the
                    // column spacing.
                    title?.let { Text(it, style = LocalTypography.current.headlineSmall) }
                    message?.let { Text(it, style = LocalTypography.current.bodyMedium) }
                    choices()
                }
            }
        }

        /**
         * Shows the title above a scrollable column of radio rows, one per option. The row whose
         * key equals selectedOption is shown as selected. A click highlights the row, then passes
         * the option to onClick and closes through onDismiss.
         */
        @JvmStatic
        @Composable
        fun showOptionList(
            title: String,
            options: List<SelectionOption>,
            onClick: (Any?) -> Unit,
            onDismiss: () -> Unit,
            selectedOption: String,
        ) {
            val coroutineScope = rememberCoroutineScope()
            val scrollState = rememberScrollState()
            Box(Modifier.fillMaxWidth().padding(start = LocalDimensions.current.spacing.medium)) {
                Text(
                    title,
                    Modifier.align(Alignment.CenterStart),
                    style = LocalTypography.current.headlineSmall.copy(fontSize = 20.sp)
                )
            }
            Column(Modifier.verticalScroll(scrollState)) {
                for (option in options) {
                    // These remember calls sit inside the loop, so each row's interaction source
                    // and highlight flag are tied to that row's position in options.
                    val interactionSource = remember { MutableInteractionSource() }
                    val hovered by interactionSource.collectIsHoveredAsState()
                    val highlighted = remember { mutableStateOf(false) }
                    // The row background is surfaceHighlight while the row is hovered or
                    // highlighted, and surface otherwise.
                    val targetBackground = if (!hovered && !highlighted.value) {
                        LocalColors.current.surface
                    } else {
                        LocalColors.current.surfaceHighlight
                    }
                    val animatedBackground by animateColorAsState(targetBackground, label = "SelectedOptionBackground")
                    // The launched coroutine sets the highlight, waits 150 ms so the colour change
                    // can show, then calls onClick and then onDismiss, in that order. The row and
                    // its RadioButton both use this same lambda, so tapping either one behaves the
                    // same way.
                    val onSelect: () -> Unit = {
                        coroutineScope.launch {
                            highlighted.value = true
                            delay(150)
                            onClick(option)
                            onDismiss()
                        }
                    }
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .background(animatedBackground, RectangleShape)
                            .clickable(interactionSource, LocalIndication.current, onClick = onSelect),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Selection compares the option's key, not its label. Every option whose
                        // key equals selectedOption shows as selected.
                        val selected = option.key == selectedOption
                        RadioButton(
                            selected,
                            onSelect,
                            colors = RadioButtonDefaults.colors(
                                selectedColor = LocalColors.current.primary,
                                unselectedColor = LocalColors.current.secondary
                            )
                        )
                        Text(option.label, style = LocalTypography.current.bodySmall)
                    }
                }
            }
        }

        @JvmStatic
        @Composable
        fun showCancelButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
            // Reads the cancel label from resources and passes true as the model's second
            // argument. The fixed test tag lets UI tests find this button.
            val cancelText = stringResource(R.string.cancel)
            SecondaryButton(
                TextButtonModel(cancelText, true),
                modifier.testTag("TEST_TAG_DIALOG_CANCEL_BUTTON"),
                onClick
            )
        }

        @JvmStatic
        @Composable
        fun showConfirmButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
            // Works like showCancelButton but uses the caller's text, a PrimaryButton and the
            // confirm test tag.
            PrimaryButton(
                TextButtonModel(text, true),
                modifier.testTag("TEST_TAG_DIALOG_CONFIRM_BUTTON"),
                onClick
            )
        }

        /**
         * With an errorCode, the message is the string that formats that code; without one, it is
         * a generic string.
         */
        @JvmStatic
        @Composable
        fun showErrorDialog(
            errorCode: String?,
            onRetry: (() -> Unit)? = null,
            onDismiss: () -> Unit,
        ) {
            // stringResource runs only when a code exists. A null code leaves codeMessage null, so
            // the next line falls back to the generic error text.
            val codeMessage = if (errorCode == null) {
                null
            } else {
                stringResource(R.string.error_code, errorCode)
            }
            val message = codeMessage ?: stringResource(R.string.error_unknown)
            showMessageDialog(
                stringResource(R.string.error_title),
                message,
                Modifier.testTag("TEST_TAG_ERROR_DIALOG"),
                buttons = {
                    if (onRetry != null) {
                        showConfirmButton(text = stringResource(R.string.no_connection_button), onClick = onRetry)
                    }
                },
                onDismiss = onDismiss
            )
        }

        /**
         * A toggle button whose chevron turns between up when expanded and down when collapsed.
         * The expanded flag starts false and is held in this composition.
         */
        @JvmStatic
        @Composable
        fun showExpandToggle(onToggle: () -> Unit) {
            // The caller learns of each change only through onToggle, which takes no argument. The
            // new expanded value stays inside this composable.
            val expanded = remember { mutableStateOf(false) }
            // direction animates from -1 when collapsed to 1 when expanded.
            val direction by animateFloatAsState(
                if (expanded.value) 1.0f else -1.0f,
                label = "chevron up/down direction"
            )
            IconToggleButton(
                expanded.value,
                onCheckedChange = {
                    expanded.value = it
                    onToggle()
                },
                modifier = Modifier.size(LocalDimensions.current.sizes.medium)
            ) {
                // The rotation is 180 × direction while direction is positive, and 0 otherwise.
                // For example, direction 0.5 gives 90°. When collapsing, the arrow turns from 180°
                // back to 0° by the time direction reaches 0, then stays pointing down for the
                // rest of the animation.
                Icon(
                    Icons.Filled.KeyboardArrowDown,
                    contentDescription = null,
                    modifier = Modifier.graphicsLayer(rotationZ = if (direction > 0f) 180f * direction else 0f),
                    tint = LocalColors.current.onPrimary
                )
            }
        }

        /**
         * Draws a fixed-height, primary-coloured strip that calls onExpandToggle when clicked
         * anywhere. With showControls it also lays an expand toggle and a play/pause tile over its
         * right edge.
         */
        @JvmStatic
        @Composable
        fun showHeaderCard(
            header: String,
            title: String,
            imageUrl: String,
            showControls: Boolean,
            playbackIcon: Int,
            onPlayPause: () -> Unit,
            onExpandToggle: () -> Unit,
        ) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(LocalDimensions.current.sizes.medium)
                    .clickable(onClick = onExpandToggle)
                    .background(LocalColors.current.primary, RectangleShape)
            ) {
                // The header is held to one line and the title to two, and each is cut with an
                // ellipsis.
                Column(Modifier.padding(Spacing.large), verticalArrangement = Arrangement.Center) {
                    Text(
                        header,
                        Modifier.testTag("TEST_TAG_HEADER"),
                        color = LocalColors.current.textMuted,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = LocalTypography.current.labelLarge
                    )
                    VerticalSpacer(SpacingSize.Small)
                    Text(
                        title,
                        Modifier.fillMaxWidth().testTag("TEST_TAG_TITLE"),
                        color = LocalColors.current.onPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = LocalTypography.current.titleMedium
                    )
                }
                if (showControls) {
                    // The controls row has the same primary background as the strip, so it covers
                    // any title text that runs underneath it.
                    Row(
                        Modifier.align(Alignment.CenterEnd).background(LocalColors.current.primary, RectangleShape),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The toggle receives the same onExpandToggle as the whole strip. A click
                        // on the toggle is handled by IconToggleButton, which updates its own
                        // expanded flag before calling onToggle.
                        showExpandToggle(onExpandToggle)
                        // The Box draws its children in order: the remote image, then an
                        // overlay-coloured box of the same size, then the playback icon on top,
                        // all centred. playbackIcon is a drawable resource id passed to
                        // painterResource.
                        Box(Modifier.clickable(onClick = onPlayPause).testTag("TEST_TAG_PLAY_PAUSE"), contentAlignment = Alignment.Center) {
                            val imageModifier = Modifier.width(LocalDimensions.current.sizes.large).height(LocalDimensions.current.sizes.large)
                            AsyncImage(imageUrl, null, imageModifier.clip(RectangleShape))
                            Box(imageModifier.background(LocalColors.current.overlay, RectangleShape))
                            Icon(
                                painterResource(playbackIcon),
                                stringResource(R.string.playback_button_description),
                                tint = LocalColors.current.primary
                            )
                        }
                    }
                }
            }
        }

        /**
         * A message dialog whose title and text depend on the manager's isConnected(). The manager
         * comes from Koin unless given.
         */
        @JvmStatic
        @Composable
        fun showNoInternetDialog(
            manager: IConnectivityManager = get(),
            onRetry: (() -> Unit) = {},
            onConnected: () -> Unit,
            onDismiss: () -> Unit,
        ) {
            val context = LocalContext.current
            val lifecycleOwner = LocalLifecycleOwner.current
            // connected is asked of the manager on each recomposition, and it chooses every text
            // and button below.
            val connected = manager.isConnected()
            val recheckPending = remember { mutableStateOf(false) }
            // Collecting currentStateFlow makes this composable recompose whenever the lifecycle
            // state changes, for example when the user comes back from the wireless settings
            // screen.
            val lifecycleState by lifecycleOwner.lifecycle.currentStateFlow.collectAsState()
            // While the lifecycle is resumed and the device is either disconnected or has a
            // recheck pending, the pending flag is cleared and the connection checked again.
            if (lifecycleState == Lifecycle.State.RESUMED && (!connected || recheckPending.value)) {
                // Clearing the flag here means that one return from settings leads to one recheck.
                recheckPending.value = false
                // SideEffect runs after this composition is applied and asks the manager again.
                // onConnected fires only when that fresh check reports a connection.
                SideEffect {
                    if (manager.isConnected()) onConnected()
                }
            }
            // When connected, the dialog shows the restored message with one confirm button that
            // dismisses it. Otherwise it shows a settings button and a retry button.
            val messageRes = if (connected) R.string.connection_restored_message else R.string.no_connection_message
            showMessageDialog(
                stringResource(if (connected) R.string.connection_restored_button else R.string.no_connection_button),
                stringResource(messageRes),
                Modifier.testTag("TEST_TAG_NO_INTERNET_DIALOG"),
                buttons = {
                    if (connected) {
                        showConfirmButton(text = stringResource(R.string.connection_restored_button), onClick = onDismiss)
                    } else {
                        SecondaryButton(
                            TextButtonModel(stringResource(R.string.no_connection_settings), true),
                            Modifier,
                        ) {
                            // The flag is set before leaving for the system screen, so the next
                            // RESUMED state triggers a recheck.
                            recheckPending.value = true
                            // FLAG_ACTIVITY_NEW_TASK allows the settings screen to start from a
                            // Context that is not an Activity.
                            context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        }
                        // onRetry defaults to an empty lambda, so without one this button does
                        // nothing.
                        showConfirmButton(text = stringResource(R.string.no_connection_button), onClick = onRetry)
                    }
                },
                onDismiss = onDismiss
            )
        }

        @JvmStatic
        @Composable
        fun showNumberBadge(number: Int?, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
            // The badge shows number + 1. digitCount is the number of digits in that value,
            // recomputed only when number changes, and a null number gives 0. Example: number 9
            // shows "10", so digitCount is 2 and the start padding is 2 × digitOffset + 12dp.
            val digitCount = remember(number) { if (number != null) (number + 1).toString().length else 0 }
            val badge = LocalDimensions.current.badge
            Box(Modifier.padding(start = badge.digitOffset * digitCount + 12.dp)) {
                val displayNumber: Int? = if (number != null) number + 1 else null
                if (displayNumber != null) {
                    // shownLength equals digitCount for the same number. It sets the horizontal
                    // padding on each side, so two digits give 2 × digitWidth on the left and 2 ×
                    // digitWidth on the right.
                    val shownLength = remember(displayNumber) { displayNumber.toString().length }
                    Text(
                        displayNumber.toString(),
                        modifier.padding(horizontal = badge.digitWidth * shownLength).testTag("TEST_TAG_NUMBER_WRAP"),
                        style = LocalTypography.current.labelSmall
                    )
                }
                // content is added after the text in the same Box, so it draws on top of the
                // number.
                Box { content() }
            }
        }

        /**
         * While pressed or focused, the background is primary and the text is onPrimary. Otherwise
         * the background is transparent and the text is primary.
         */
        @JvmStatic
        @Composable
        fun showTitleSubtitle(title: String, subtitle: String?, modifier: Modifier = Modifier) {
            val interactionSource = remember { MutableInteractionSource() }
            val pressed by interactionSource.collectIsPressedAsState()
            val focused by interactionSource.collectIsFocusedAsState()
            val backgroundColor = if (pressed || focused) LocalColors.current.primary else Color.Transparent
            val textColor = if (pressed || focused) LocalColors.current.onPrimary else LocalColors.current.primary
            Column(
                modifier
                    .fillMaxWidth()
                    .background(backgroundColor, RoundedCornerShape(LocalDimensions.current.cornerRadius))
                    .padding(LocalDimensions.current.spacing.small)
                    .focusable(interactionSource = interactionSource),
                verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacing.medium)
            ) {
                Text(title, color = textColor, style = LocalTypography.current.titleMedium)
                // A null subtitle still produces an empty Text, which takes up a line plus the
                // column spacing above it.
                Text(subtitle ?: "", color = textColor, style = LocalTypography.current.bodySmall)
            }
        }

        @JvmStatic
        @Composable
        fun showPinDialog(
            modifier: Modifier = Modifier,
            title: String,
            message: String?,
            onDone: (String) -> Unit,
            onClose: () -> Unit,
        ) {
            // The pin starts empty and lives only in this composition. PinInput reports each edit,
            // and its second callback argument is ignored.
            val pinState = remember { mutableStateOf("") }
            val pin = pinState.value
            Column(
                Modifier
                    .background(LocalColors.current.textMuted, RoundedCornerShape(24.dp))
                    .padding(LocalDimensions.current.spacing.extraLarge)
                    .testTag("TEST_TAG_PIN_DIALOG")
            ) {
                CloseButton(Modifier.align(Alignment.End), onClose)
                Column(
                    verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacing.large),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(title, textAlign = TextAlign.Center, style = LocalTypography.current.headlineSmall)
                    // A null message falls back to the pin_error string, so this text row always
                    // shows.
                    val shownMessage = message ?: stringResource(R.string.pin_error)
                    Text(shownMessage, textAlign = TextAlign.Center, style = LocalTypography.current.bodyMedium)
                    Column(
                        Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacing.large),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        PinInput(Modifier.initialFocus(false), pin) { text, _ -> pinState.value = text }
                        // The model's second argument is true only when the pin is exactly 4
                        // characters long. The button hands the current pin to onDone.
                        val doneButton = TextButtonModel(stringResource(R.string.done), pin.length == 4)
                        PrimaryButton(doneButton, Modifier.testTag("TEST_TAG_PIN_DONE")) { onDone(pin) }
                        Text(
                            stringResource(R.string.pin_hint),
                            Modifier.padding(vertical = LocalDimensions.current.spacing.medium),
                            color = LocalColors.current.primary,
                            style = LocalTypography.current.bodySmall
                        )
                    }
                }
            }
        }

        /**
         * Shows metadata under assetTitle in a dialog with a close button. Compact layouts show
         * only the close icon.
         */
        @JvmStatic
        @Composable
        fun showMetadataDialog(
            assetTitle: String,
            metadata: List<*>,
            modifier: Modifier = Modifier,
            onDismiss: () -> Unit,
        ) {
            val listState = rememberLazyListState()
            val compact = isCompactLayout()
            // The platform default width is turned off and the column fills the whole window.
            Dialog(onDismiss, DialogProperties(usePlatformDefaultWidth = false)) {
                Column(
                    Modifier.fillMaxSize().background(LocalColors.current.surface).padding(LocalDimensions.current.spacing.large),
                    verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacing.medium)
                ) {
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                        Text(assetTitle, Modifier.weight(1f), style = LocalTypography.current.headlineSmall)
                        // Compact layouts get the icon-only close button, and other layouts get a
                        // labelled cancel button. Both call onDismiss.
                        if (compact) {
                            CloseButton(Modifier, onDismiss)
                        } else {
                            SecondaryButton(TextButtonModel(stringResource(R.string.cancel), true), Modifier, onDismiss)
                        }
                    }
                    LazyColumn(state = listState, verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacing.small)) {
                        items(metadata) { item ->
                            val line = if (item is DescriptiveMetadata) "${item.label}: ${item.values.joinToString(", ")}" else item.toString()
                            Text(line, style = LocalTypography.current.bodyMedium)
                        }
                    }
                }
            }
        }

        /**
         * An empty asset list shows a centred text instead of the swimlane.
         */
        @JvmStatic
        @Composable
        fun showSwimlane(
            swimlane: Swimlane,
            contentPadding: PaddingValues,
            onClick: (Any?, Any?, Any?) -> Unit,
        ) {
            // Only an empty asset list takes the message branch. Any assets at all go to
            // SwimlaneContent with the padding and click handler unchanged.
            if (swimlane.assets.isEmpty()) {
                Box(contentAlignment = Alignment.Center) {
                    Text(stringResource(R.string.search_no_results), style = LocalTypography.current.bodyLarge)
                }
            } else {
                SwimlaneContent(swimlane, contentPadding, onClick)
            }
        }

        /**
         * A row that can be pressed: text, then an icon or (without icon) a checked indicator, and
         * an optional subtitle below. It grows a little while hovered or focused.
         */
        @JvmStatic
        @Composable
        fun showSelectableRow(
            text: String,
            modifier: Modifier = Modifier,
            icon: Int? = null,
            checked: Boolean? = null,
            subtitle: String? = null,
            textStyle: TextStyle = LocalTypography.current.button,
            onClick: () -> Unit,
        ) {
            val interactionSource = remember { MutableInteractionSource() }
            val pressed by interactionSource.collectIsPressedAsState()
            val hovered by interactionSource.collectIsHoveredAsState()
            val focused by interactionSource.collectIsFocusedAsState()
            // pressed is not passed to the scale. Only hovered and focused are.
            val scale by animateInteractionScale(false, hovered, focused)
            // The colours change only on press: a pressed row has a primary background with
            // onPrimary content, and otherwise a buttonBackground background with primary content,
            // each change animated.
            val background by animateColorAsState(
                if (pressed) LocalColors.current.primary else LocalColors.current.buttonBackground,
                label = "background"
            )
            val foreground by animateColorAsState(
                if (pressed) LocalColors.current.onPrimary else LocalColors.current.primary,
                label = "foreground"
            )
            Column(modifier, verticalArrangement = Arrangement.Center) {
                // clickable comes before padding, so the horizontal padding is part of the touch
                // area. Indication is null, so the colour and scale changes are the only feedback.
                // The height is 40dp on compact layouts and 48dp otherwise.
                Row(
                    Modifier
                        .height(if (isCompactLayout()) 40.dp else 48.dp)
                        .graphicsLayer(scaleX = scale, scaleY = scale)
                        .background(background, RoundedCornerShape(LocalDimensions.current.cornerRadius))
                        .clickable(interactionSource, null, onClick = onClick)
                        .padding(horizontal = LocalDimensions.current.spacing.large)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text, color = foreground, style = textStyle)
                    if (icon != null) {
                        Icon(painterResource(icon), null, Modifier.size(24.dp), tint = foreground)
                    }
                    // The indicator shows only when checked is not null and there is no icon. When
                    // both are given, the icon wins.
                    val indicatorValue: Boolean? = if (checked != null && icon == null) checked else null
                    if (indicatorValue != null) {
                        SelectionIndicator(indicatorValue)
                    }
                }
                if (subtitle != null) {
                    Row(Modifier.fillMaxWidth().padding(top = Spacing.small)) {
                        Text(subtitle, color = LocalColors.current.secondary, style = LocalTypography.current.labelLarge)
                    }
                }
            }
        }

        /**
         * A dialog with a title, a message, a close button and [buttons].
         */
        @JvmStatic
        @Composable
        fun showMessageDialog(
            title: String,
            message: String,
            modifier: Modifier = Modifier,
            buttons: @Composable () -> Unit,
            secondaryContent: (@Composable () -> Unit)? = null,
            onDismiss: () -> Unit,
        ) {
            // Dialog uses its default properties here, so its width follows the platform default
            // on every screen, unlike showChoiceDialog on small screens.
            Dialog(onDismiss) {
                Column(
                    modifier
                        .background(LocalColors.current.surface, RoundedCornerShape(LocalDimensions.current.cornerRadius))
                        .padding(LocalDimensions.current.spacing.large),
                    verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacing.medium)
                ) {
                    // The close button sits at the top right and calls the same onDismiss as the
                    // Dialog.
                    CloseButton(Modifier.align(Alignment.End), onDismiss)
                    Text(title, style = LocalTypography.current.headlineSmall)
                    Text(message, style = LocalTypography.current.bodyMedium)
                    // When secondaryContent is given, it sits between the message and the button
                    // row.
                    secondaryContent?.invoke()
                    Row(horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacing.medium)) { buttons() }
                }
            }
        }

        /**
         * A scrollbar of [thickness] along the right edge of [state]'s content. It shows in
         * [color] (the accent colour when not given) while scrolling and fades to the surface
         * colour a second later.
         */
        @JvmStatic
        @Composable
        fun showScrollbar(state: ScrollState, modifier: Modifier = Modifier, color: Color = LocalColors.current.accent, thickness: Float = 3f) {
            // The share of the content that is visible, and how far it is scrolled (0 to 1).
            val scrollMetric = remember { derivedStateOf { if (state.maxValue <= 0 || state.maxValue == Int.MAX_VALUE) 1f else state.viewportSize.toFloat() / (state.viewportSize + state.maxValue) } }
            // Both values fall back when maxValue is 0 or less, meaning nothing scrolls, or when
            // it is Int.MAX_VALUE, which ScrollState holds before its content is measured. The bar
            // then fills the full height from the top. Example: viewportSize 600 and maxValue 1400
            // give a metric of 600 / 2000 = 0.3, and value 700 gives progress 0.5.
            val scrollProgress = remember { derivedStateOf { if (state.maxValue <= 0 || state.maxValue == Int.MAX_VALUE) 0f else state.value.toFloat() / state.maxValue } }
            val progress = scrollProgress.value
            val idleColor = LocalColors.current.surface
            val visible = remember { mutableStateOf(false) }
            // Each change of progress shows the bar, and it fades out after a second without one.
            LaunchedEffect(progress) {
                // Each new progress value restarts the effect and cancels its pending delay. The
                // effect also runs once on first composition, so the bar shows briefly at the
                // start.
                visible.value = true
                delay(1000)
                visible.value = false
            }
            val targetColor = if (visible.value) color else idleColor
            val fadeColor by animateColorAsState(targetColor, label = "scrollbar fade")
            Canvas(modifier.fillMaxHeight().padding(end = 4.dp)) {
                // Continuing the example on a 500px canvas: barHeight is 150 and top is (500 −
                // 150) × 0.5 = 175, so the bar spans 175 to 325. It is thickness dp wide against
                // the right edge, which the end padding moves 4dp inward.
                val barHeight = size.height * scrollMetric.value
                val top = (size.height - barHeight) * scrollProgress.value
                drawRect(fadeColor, Offset(size.width - thickness.dp.toPx(), top), Size(thickness.dp.toPx(), barHeight))
            }
        }

        @JvmStatic
        fun checkIndexBounds(index: Int, list: List<*>) {
            val size = list.size
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(
                    "Index $index is out of bounds. The list has $size elements."
                )
            }
        }

        @JvmStatic
        fun checkRangeBounds(fromIndex: Int, toIndex: Int, list: List<*>) {
            val size = list.size
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(
                    "Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex)."
                )
            } else if (fromIndex < 0) {
                throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
            } else if (toIndex > size) {
                throw IndexOutOfBoundsException(
                    "toIndex ($toIndex) is more than than the list size ($size)"
                )
            }
        }

        /**
         * Compares the two Int values directly. keyboardTypeName uses it for each case.
         */
        @JvmStatic
        fun intsEqual(first: Int, second: Int): Boolean = first == second

    }
}
