/*
 * Turns each user-info value into the view model's status flows and consent flag, then recomputes
 * the selected service's state. Every field is written before refreshState, so resolveState sees
 * the whole update at once.
 */
package app.evtetix

import kotlinx.coroutines.flow.FlowCollector
import no.midedex.api.models.ExternalServiceStatus
import no.midedex.api.models.UserInfo

/**
 * Collects [UserInfo] updates and derives external service flows.
 */
class UserInfoCollector(
    private val viewModel: ExternalServiceViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null value resets every flow to its default and consent to false; a non-null value of
        // any other type fails this cast with ClassCastException.
        val userInfo = value as UserInfo?
        viewModel.hasAccessFlow.value = userInfo?.hasAccessToExternalServices() ?: false
        viewModel.activatingCountFlow.value = userInfo?.externalServicesToActivate() ?: 0
        viewModel.viaplayStatusFlow.value = userInfo?.getViaplayStatus() ?: ExternalServiceStatus.NOT_IN_SUBSCRIPTION
        viewModel.maxStatusFlow.value = userInfo?.getMaxStatus() ?: ExternalServiceStatus.NOT_IN_SUBSCRIPTION
        viewModel.tv2PlayStatusFlow.value = userInfo?.getTv2PlayStatus() ?: ExternalServiceStatus.NOT_IN_SUBSCRIPTION
        // A MideDexUserInfo always counts as consented, and a StrimUserInfo only when
        // getTv2PlayConsent() returns true, so a null consent counts as false.
        viewModel.consentGranted = when (userInfo) {
            is UserInfo.MideDexUserInfo -> true
            is UserInfo.StrimUserInfo -> userInfo.getTv2PlayConsent() == true
            else -> false
        }
        viewModel.refreshState()
    }
}
