/*
 * Draws the purchase PIN dialog from the fragment's uiState and hands the typed PIN back to the
 * fragment. The message line appears only when uiState has a message. Cancel calls the fragment's
 * dismiss, and confirm passes the current digits to verifyPin, which decides what follows.
 */
package ui.compose.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.pin.PurchasePinFragment
import app.pin.PurchasePinFragment.Companion.verifyPin
import no.midedex.android.R

/** The purchase PIN dialog: its title and message, the PIN field, and cancel / confirm. */
@Composable
fun PurchasePinContent(fragment: PurchasePinFragment) {
    // Held with remember, not rememberSaveable: the PIN survives recomposition but starts empty
    // again whenever the composition is recreated.
    var pin by remember { mutableStateOf("") }
    Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(fragment.uiState.title, style = MaterialTheme.typography.h6)
        fragment.uiState.message?.let { Text(it) }
        // Every edit is stripped of non-digits, so pasting "12a4" leaves "124". The field is
        // masked and asks for a numeric password keyboard.
        OutlinedTextField(
            value = pin,
            onValueChange = { pin = it.filter(Char::isDigit) },
            label = { Text(stringResource(R.string.pin_hint)) },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            singleLine = true,
            modifier = Modifier.testTag("purchase_pin_input"),
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = { fragment.dismiss() }) { Text(stringResource(android.R.string.cancel)) }
            // Confirm is always enabled, so an empty PIN is passed to verifyPin as well.
            Button(onClick = { fragment.verifyPin(pin) }, modifier = Modifier.testTag("purchase_pin_confirm")) {
                Text(stringResource(android.R.string.ok))
            }
        }
    }
}
