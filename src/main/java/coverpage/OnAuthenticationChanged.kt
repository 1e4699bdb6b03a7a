package coverpage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import no.midedex.api.IAuthenticator

/**
 * Runs [onChange] whenever the user signs in or out while the page is shown (not for the state
 * found when the page opens).
 */
@Composable
fun OnAuthenticationChanged(authenticator: IAuthenticator, onChange: () -> Unit) {
    val currentOnChange by rememberUpdatedState(onChange)
    LaunchedEffect(authenticator) {
        authenticator.isAuthenticatedAsFlow().distinctUntilChanged().drop(1).collect { currentOnChange() }
    }
}
