package errors

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.strimmobile.R

/*
 * The forms the super cover page (app.sylelia.SyleLiaPage) calls; the channel page's forms (with a
 * Navigator) are in ErrorScreens.kt.
 */

/**
 * Full-screen message for a request that failed: [title] (the generic error title when null),
 * [message] below it when there is one, and a button back out of the page.
 */
@Composable
fun ErrorScreen(message: String?, title: String?, onBack: () -> Unit) {
    MessageScreen(title ?: stringResource(R.string.error_title), message) {
        Button(onClick = onBack) { Text(stringResource(R.string.dialog_ok)) }
    }
}

/**
 * Shown when a request found the device offline: [onRetry] asks again, [onReload] loads the page
 * anew, [onBack] leaves it.
 */
@Composable
fun NoInternetScreen(onRetry: () -> Unit, onReload: () -> Unit, onBack: () -> Unit) {
    MessageScreen(stringResource(R.string.message_no_internet), null) {
        Button(onClick = { onRetry(); onReload() }) { Text(stringResource(R.string.try_again)) }
        TextButton(onClick = onBack) { Text(stringResource(R.string.dialog_ok)) }
    }
}

@Composable
private fun MessageScreen(title: String, message: String?, buttons: @Composable () -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title, textAlign = TextAlign.Center)
        if (message != null) {
            Spacer(Modifier.height(8.dp))
            Text(message, textAlign = TextAlign.Center)
        }
        Spacer(Modifier.height(16.dp))
        buttons()
    }
}
