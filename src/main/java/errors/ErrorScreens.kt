package errors

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import design.appTypography
import navigation.Navigator
import no.midedex.app.R

/** A page that failed to load: the error [message], a retry when [onRetry] is given, and a way back. */
@Composable
fun ErrorScreen(message: String?, onRetry: (() -> Unit)?, navigator: Navigator) {
    Column(Modifier.fillMaxSize().padding(24.dp), Arrangement.spacedBy(16.dp, Alignment.CenterVertically), Alignment.CenterHorizontally) {
        Text(stringResource(R.string.error_title), style = appTypography.title)
        message?.let { Text(it, style = appTypography.body) }
        onRetry?.let { Button(onClick = it) { Text(stringResource(R.string.epg_refresh)) } }
        OutlinedButton(onClick = { navigator.back() }) { Text(stringResource(R.string.close)) }
    }
}

/** No connection: [goBack] and [settings] are the page's two ways on; the navigator leaves the page. */
@Composable
fun NoInternetScreen(goBack: () -> Unit, settings: () -> Unit, navigator: Navigator) {
    Column(Modifier.fillMaxSize().padding(24.dp), Arrangement.spacedBy(16.dp, Alignment.CenterVertically), Alignment.CenterHorizontally) {
        Text(stringResource(R.string.no_internet_title), style = appTypography.title)
        Button(onClick = goBack) { Text(stringResource(R.string.epg_refresh)) }
        OutlinedButton(onClick = { navigator.back() }) { Text(stringResource(R.string.close)) }
    }
}
