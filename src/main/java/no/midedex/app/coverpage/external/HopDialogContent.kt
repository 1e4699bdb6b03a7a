package no.midedex.app.coverpage.external

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.evtetix.EvteTixInfo
import app.evtetix.ExternalServiceViewModel
import content.BaseHopDialog
import no.midedex.app.R
import timber.log.Timber

/**
 * The first-hop dialog of the selected partner service: a title, for a logged-in user a line that
 * the content opens in the partner's app, and the button that activates the service. Back and the
 * close button leave the dialog; without a selected service the dialog closes at once.
 */
@Composable
fun HopDialogContent(dialog: BaseHopDialog, viewModel: ExternalServiceViewModel, authenticated: Boolean) {
    val service: EvteTixInfo? = viewModel.selectedService.value
    if (service == null) {
        LaunchedEffect(dialog) {
            Timber.e("Tried to display onboarding dialog for external service, but service was null. This is a bug and needs to be investigated.")
            dialog.onBack()
        }
        return
    }
    val name = service.displayName
    HopDialog(
        title = stringResource(if (authenticated) R.string.external_service_title else R.string.external_service_activate_title, name),
        text = if (authenticated) stringResource(R.string.external_service_text, name, "Viewbox") else null,
        buttonText = stringResource(if (authenticated) R.string.external_service_button else R.string.external_service_activate_button, name),
        onBack = { dialog.onBack() },
        onConfirm = {
            viewModel.activateService(service)
            dialog.onBack()
        },
    )
}

/**
 * The onboarding dialog of a partner service that is not activated yet: Install records that the
 * partner's app was missing and opens its store page; Cancel leaves the dialog.
 */
@Composable
fun OnboardingDialogContent(dialog: BaseHopDialog, viewModel: ExternalServiceViewModel, service: EvteTixInfo) {
    HopDialog(
        title = stringResource(R.string.external_service_activate_title, service.displayName),
        text = null,
        buttonText = stringResource(R.string.external_app_install),
        onBack = { dialog.onBack() },
        onConfirm = {
            viewModel.trackNotInstalled(service)
            dialog.onBack()
        },
        backText = stringResource(R.string.external_app_missing_cancel),
    )
}

@Composable
fun HopDialog(
    title: String,
    text: String?,
    buttonText: String,
    onBack: () -> Unit,
    onConfirm: () -> Unit,
    backText: String = stringResource(R.string.build_details_close),
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title, style = MaterialTheme.typography.h6, modifier = Modifier.testTag("hop_title"))
        text?.let { Text(it) }
        Button(onClick = onConfirm, modifier = Modifier.testTag("hop_confirm")) { Text(buttonText) }
        TextButton(onClick = onBack) { Text(backText) }
    }
}
