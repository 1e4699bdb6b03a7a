/*
 * Shows the account page to a signed-out user as a centred column with the title and one log-in
 * button. The button only calls LoggedOutPageCallbacks.login, so the host decides how sign-in
 * starts. The composable keeps no state of its own.
 */
package no.midedex.app.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import no.midedex.app.R

/** What the logged-out account page offers. */
interface LoggedOutPageCallbacks {
    /** Starts the sign-in. */
    fun login()
}

/** The account page while no one is logged in: a title and the log-in button. */
@Composable
fun LoggedOutContent(callbacks: LoggedOutPageCallbacks) {
    // spacedBy with CenterVertically puts 16 dp between the children and centres the pair
    // vertically in the full-size column.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.account_title), style = MaterialTheme.typography.h6, color = colorResource(R.color.start_text))
        // UI tests find the button by the "account_log_in" tag, so renaming the tag breaks them.
        Button(onClick = { callbacks.login() }, modifier = Modifier.testTag("account_log_in")) {
            Text(stringResource(R.string.account_button_log_in))
        }
    }
}
