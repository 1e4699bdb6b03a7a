/*
 * Builds the settings pages in Compose: the overview page and the pages for parental control, the
 * purchase PIN and video settings. The age limit and video quality are read from preference stores
 * as flows, and each page writes its changes back to those stores. Navigation goes through
 * navigateSafe on the current view. The PIN page uses PinViewModel: it loads the settings when it
 * enters composition, saves through PinSettingsSaver and shows the save outcome from the view
 * model's LiveData. Any picture or label that depends on a stored value redraws when the store
 * emits.
 */
package no.midedex.app.account.settings

import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Switch
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import app.pin.PinSettingsSaver
import app.pin.PurchasePinFragment
import app.pin.PinViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.midedex.api.IAuthenticator
import no.midedex.api.RequestStatus
import no.midedex.api.models.tvod.PinSettings
import no.midedex.app.R
import no.midedex.ui.utils.navigateSafe
import no.midedex.utils.preferenceStorage.PreferenceStorage
import no.midedex.utils.preferenceStorage.PreferenceStorageDatabase
import no.midedex.utils.preferenceStorage.SettingsKeys

/** Age limits offered for parental control; -1 is no limit. */
val AGE_LIMITS = listOf(-1, 6, 9, 12, 15, 18)

/** Preferred video heights; -1 lets the player choose. */
val VIDEO_QUALITIES = listOf(-1, 1080, 720, 480, 360)

/**
 * Shows a full-width tappable row. clickable comes before padding in the modifier chain, so the 12
 * dp vertical padding is part of the touch area.
 */
@Composable
private fun SettingsEntry(text: String, tag: String, onClick: () -> Unit) {
    Text(
        text,
        style = MaterialTheme.typography.subtitle1,
        color = colorResource(R.color.start_text),
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp).testTag(tag),
    )
}

/**
 * Shows a radio row. The row and the RadioButton share one onClick, so tapping either the label or
 * the button makes the same choice.
 */
@Composable
private fun Choice(text: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Unselected buttons take the page's text colour.
        RadioButton(selected = selected, onClick = onClick, colors = RadioButtonDefaults.colors(unselectedColor = colorResource(R.color.start_text)))
        Text(text, color = colorResource(R.color.start_text))
    }
}

/**
 * Returns a composable lambda, not a string, because stringResource must run inside composition;
 * callers invoke it at once with (). For example, -1 gives the "none" text and 12 gives
 * metadata_age_limit formatted with 12.
 */
private fun ageLimitText(limit: Int): @Composable () -> String = {
    if (limit < 0) stringResource(R.string.settings_age_limit_none) else stringResource(R.string.metadata_age_limit, limit)
}

/**
 * The settings page: the purchase PIN, parental control (age limit) and video settings, each on
 * its own page.
 */
@Composable
fun SettingsContent(
    settings: UserSettingsViewModel,
    account: IAuthenticator,
    parent: PreferenceStorageDatabase,
    video: PreferenceStorageDatabase,
) {
    val view = LocalView.current
    // The initial -1 matches the key's default, so the entry reads "no limit" until the store
    // first emits.
    val ageLimit by parent.get(SettingsKeys.ageLimitKey, -1).collectAsState(-1)
    // As with the age limit, -1 both before the first emission and when nothing is stored shows
    // the automatic-quality text.
    val quality by video.get(SettingsKeys.qualitySelectionKey, -1).collectAsState(-1)
    Column(modifier = Modifier.fillMaxSize().padding(24.dp)) {
        Text(stringResource(R.string.settings_title), style = MaterialTheme.typography.h6, color = colorResource(R.color.start_text))
        // isAuthenticated is a plain call, not observed state. A sign-in or sign-out shows or
        // hides the PIN entry only when something else recomposes the page.
        if (account.isAuthenticated()) {
            SettingsEntry(stringResource(R.string.settings_pin), "settings_pin") {
                view.navigateSafe(R.id.pin_settings_page)
            }
        }
        // Shows the current value after a colon, e.g. the parental-control label followed by ": "
        // and the text for 12.
        SettingsEntry(
            stringResource(R.string.settings_parental_control) + ": " + ageLimitText(ageLimit)(),
            "settings_parental",
        ) { view.navigateSafe(R.id.parent_settings_page) }
        // The label includes the current quality, e.g. 720 reads "720p" and -1 reads the automatic
        // text.
        SettingsEntry(
            stringResource(R.string.video_quality_sheet_title) + ": " + qualityText(quality),
            "settings_video",
        ) { view.navigateSafe(R.id.action_settings_page_to_video_settings_page) }
    }
}

/**
 * Any negative height gives the automatic text. Other heights get a "p" suffix, e.g. 1080 becomes
 * "1080p".
 */
@Composable
private fun qualityText(height: Int): String =
    if (height < 0) stringResource(R.string.video_quality_auto) else "${height}p"

/**
 * Parental control: the highest age limit of the content shown. While a limit is set, changing it
 * takes the PIN (checked by the PIN service, as for purchases).
 */
@Composable
fun ParentSettingsContent(preferences: PreferenceStorageDatabase) {
    // Uses the same key and default as the overview page, so both pages show the same limit.
    val ageLimit by preferences.get(SettingsKeys.ageLimitKey, -1).collectAsState(-1)
    val context = LocalContext.current
    // LocalContext may be a ContextWrapper, so this walks baseContext until it finds a
    // FragmentActivity. If it finds none, activity is null, and changing a limit that is already
    // set does nothing.
    val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<FragmentActivity>().firstOrNull()
    val title = stringResource(R.string.settings_parental_control)
    Column(modifier = Modifier.fillMaxSize().padding(24.dp)) {
        Text(title, style = MaterialTheme.typography.h6, color = colorResource(R.color.start_text))
        AGE_LIMITS.forEach { limit ->
            Choice(ageLimitText(limit)(), ageLimit == limit) {
                // Choosing the current limit again writes nothing.
                if (limit == ageLimit) return@Choice
                // While no limit is set (-1), any new limit is stored directly. Once a limit is
                // set, every change needs the PIN dialog, including a change back to -1.
                if (ageLimit < 0) {
                    preferences.edit(SettingsKeys.ageLimitKey, limit)
                } else if (activity != null) {
                    // The store edit is passed as the dialog's callback, so the limit changes only
                    // if that callback runs.
                    PurchasePinFragment(title, null) { preferences.edit(SettingsKeys.ageLimitKey, limit) }
                        .show(activity.supportFragmentManager, "pin")
                }
            }
        }
    }
}

/**
 * The purchase PIN: whether one is set, and a new four-digit PIN sent to the PIN service.
 */
@Composable
fun PinSettingsContent(pin: PinViewModel) {
    // Runs once for each pin instance while the page stays in composition.
    LaunchedEffect(pin) { pin.loadSettings() }
    val scope = rememberCoroutineScope()
    // Both states start as null, which stands for "nothing loaded yet" and "nothing saved yet".
    val settings by pin.purchaseResultLive.observeAsState(null)
    val saveStatus by pin.requestStatusLive.observeAsState(null)
    var newPin by remember { mutableStateOf("") }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.settings_pin), style = MaterialTheme.typography.h6, color = colorResource(R.color.start_text))
        // Shows the unset text while the settings have not arrived or when pin.isPinUnset() says
        // none is set.
        Text(
            stringResource(
                if ((settings as PinSettings?) == null || pin.isPinUnset()) R.string.settings_pin_unset else R.string.settings_pin_set,
            ),
            modifier = Modifier.testTag("pin_state"),
            color = colorResource(R.color.start_text),
        )
        // Input keeps only digits, up to four. Typing "12a345" leaves "1234".
        OutlinedTextField(
            value = newPin,
            onValueChange = { value -> newPin = value.filter(Char::isDigit).take(4) },
            label = { Text(stringResource(R.string.pin_hint)) },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            colors = TextFieldDefaults.outlinedTextFieldColors(textColor = colorResource(R.color.start_text), unfocusedLabelColor = colorResource(R.color.start_text), unfocusedBorderColor = colorResource(R.color.start_text)),
            modifier = Modifier.testTag("pin_new"),
        )
        // newPin is copied before launch, so the saver gets the PIN as it was at the click. The
        // button is enabled only at exactly four digits. The save runs on Dispatchers.IO in the
        // composition's scope and is cancelled if the page leaves composition.
        Button(
            onClick = {
                val value = newPin
                scope.launch(Dispatchers.IO) { PinSettingsSaver(pin, value)() }
            },
            enabled = newPin.length == 4,
            modifier = Modifier.testTag("pin_save"),
        ) { Text(stringResource(R.string.settings_pin_save)) }
        // null, Initial and Loading show nothing. Success shows the saved text, and any other
        // status shows the generic error.
        when (saveStatus) {
            is RequestStatus.Success<*> -> Text(stringResource(R.string.settings_pin_saved), color = colorResource(R.color.start_text))
            is RequestStatus.Loading, null, RequestStatus.Initial -> {}
            else -> Text(stringResource(R.string.generic_error), color = colorResource(R.color.start_text))
        }
    }
}

/** One on/off setting of the video settings page: its label, the stored value and its switch's action. */
class VideoToggle(val label: String, val state: MutableState<Boolean>, val onToggle: () -> Unit)

/** A stored on/off setting as Compose state, following the store (a write shows once it is stored). */
@Composable
fun rememberSetting(storage: PreferenceStorage, key: Preferences.Key<Boolean>, default: Boolean): MutableState<Boolean> {
    /**
     * Keying remember on key means a different key starts a fresh state at default.
     */
    val state = remember(key) { mutableStateOf(default) }
    /**
     * Collects for as long as this key stays in composition, and each stored value overwrites the
     * state. A value assigned directly to the state is not written to storage.
     */
    LaunchedEffect(key) { storage.get(key, default).collect { state.value = it } }
    return state
}

/** Video settings: the preferred quality the player starts with, then the on/off settings. */
@Composable
fun VideoSettingsContent(changeStorage: (Preferences.Key<Int>, Int) -> Any?, toggles: List<VideoToggle> = emptyList(), stored: Int? = null) {
    // This is a local copy, reset whenever stored changes. A null stored matches no height, so no
    // quality is marked until the user picks one.
    var selected by remember(stored) { mutableStateOf(stored) }
    Column(modifier = Modifier.fillMaxSize().padding(24.dp)) {
        Text(stringResource(R.string.video_quality_sheet_title), style = MaterialTheme.typography.h6, color = colorResource(R.color.start_text))
        VIDEO_QUALITIES.forEach { height ->
            Choice(qualityText(height), selected == height) {
                // selected is set before storing, so the radio moves at once without waiting for
                // storage. The return value of changeStorage is ignored.
                selected = height
                changeStorage(SettingsKeys.qualitySelectionKey, height)
            }
        }
        // Tags are numbered by position (video_toggle_0, video_toggle_1, …), so reordering toggles
        // changes which tag each one gets.
        toggles.forEachIndexed { index, toggle ->
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(toggle.label, modifier = Modifier.weight(1f), color = colorResource(R.color.start_text))
                // onCheckedChange ignores the new value and calls onToggle, so the switch moves
                // only when the toggle's state changes, e.g. once rememberSetting picks up the
                // stored value.
                Switch(
                    checked = toggle.state.value,
                    onCheckedChange = { toggle.onToggle() },
                    modifier = Modifier.testTag("video_toggle_$index"),
                )
            }
        }
    }
}
