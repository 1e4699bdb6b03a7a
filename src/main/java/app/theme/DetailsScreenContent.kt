/*
 * Lists partner services from ExternalServicesViewModel's LiveData in one column: a title, the
 * customer number when known, then each service's name and description, followed by an activated
 * note or an activate button. The composable keeps no state of its own and hands activation to the
 * caller with the service object.
 */
package app.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.account.ExternalServiceConfig
import com.strimmobile.R
import no.midedex.api.models.UserInfo
import no.midedex.app.account.ExternalServicesViewModel

/**
 * The partner-services page: each service of the user's subscription with its description and
 * state; one not yet activated has a button that starts its activation ([onActivate]).
 */
@Composable
fun DetailsScreenContent(
    services: ExternalServicesViewModel,
    userInfo: UserInfo?,
    onActivate: (ExternalServiceConfig) -> Unit,
) {
    // Empty until the LiveData supplies a list, so the "none" text can show before the first value
    // arrives.
    val list by services.services.observeAsState(emptyList())
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.external_services_title), style = MaterialTheme.typography.h6, color = colorResource(R.color.start_text))
        // Skipped when either userInfo or its customer number is null.
        userInfo?.customerNumber?.let {
            Text(stringResource(R.string.account_customer_number, it), color = colorResource(R.color.start_text))
        }
        if (list.isEmpty()) {
            Text(stringResource(R.string.external_services_none), color = colorResource(R.color.start_text))
        }
        for (service in list) {
            Text(service.getDisplayName(), style = MaterialTheme.typography.subtitle1, color = colorResource(R.color.start_text))
            // description is a string resource id, not text.
            Text(stringResource(service.description), color = colorResource(R.color.start_text))
            if (service.activated) {
                Text(stringResource(R.string.external_service_activated), color = colorResource(R.color.start_text))
            } else {
                // The test tag is activate_ followed by the provider id, so two services with the
                // same provider would share a tag.
                Button(
                    onClick = { onActivate(service) },
                    modifier = Modifier.testTag("activate_${service.getProvider().providerId}"),
                ) {
                    Text(stringResource(R.string.external_service_activate, service.getDisplayName()))
                }
            }
        }
    }
}
