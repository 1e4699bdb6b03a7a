/*
 * Holds the account screen's state: customer data, the TV2 Play consent and provisioning flow, and
 * Max activation. Each request runs on the IO dispatcher and passes its LiveData and a gateway
 * call to the wrapper's get or put helpers. The screen observes the read-only LiveData views. The
 * clear methods set statuses back to RequestStatus.Initial so that a stale result is not handled
 * twice.
 */
package no.midedex.ui.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import no.midedex.api.ApiWrapper
import no.midedex.api.EmptyResponse
import no.midedex.api.RequestStatus
import no.midedex.api.StrimGatewayApi
import no.midedex.api.get
import no.midedex.api.put
import no.midedex.api.models.UserInfo
import no.midedex.api.models.customer.ExternalActivation
import no.midedex.api.models.customer.StrimCustomerInfo
import no.midedex.api.models.customer.TV2Play
import no.midedex.api.models.customer.TV2PlayConsentRequestBody
import no.midedex.api.models.customer.TV2PlayProvisioningUrl
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.DispatcherProvider

/**
 * The dispatcherProvider parameter defaults to DefaultDispatcherProvider, so callers can pass a
 * different provider to control which threads the launches use.
 */
class AccountViewModel(
    private val gatewayApi: ApiWrapper<StrimGatewayApi>,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : ViewModel() {

    private val _customerInfo = MutableLiveData<RequestStatus<StrimCustomerInfo>>()
    val customerInfo: LiveData<RequestStatus<StrimCustomerInfo>> = _customerInfo

    /**
     * Unlike the other fields, this one is not wrapped in RequestStatus. Only setCustomerInfo
     * writes it, with no network call.
     */
    private val _userInfo = MutableLiveData<UserInfo>()
    val userInfo: LiveData<UserInfo> = _userInfo

    private val _tv2PlayProvisioningUrl =
        MutableLiveData<RequestStatus<TV2PlayProvisioningUrl>>()
    val tv2PlayProvisioningUrl: LiveData<RequestStatus<TV2PlayProvisioningUrl>> = _tv2PlayProvisioningUrl

    private val _tv2PlayProvisioningResponse = MutableLiveData<RequestStatus<EmptyResponse>>()
    val tv2PlayProvisioningResponse: LiveData<RequestStatus<EmptyResponse>> = _tv2PlayProvisioningResponse

    private val _tv2PlayConsentResponse = MutableLiveData<RequestStatus<EmptyResponse>>()
    val tv2PlayConsentResponse: LiveData<RequestStatus<EmptyResponse>> = _tv2PlayConsentResponse

    private val _tv2Play = MutableLiveData<RequestStatus<TV2Play>>()
    val tv2Play: LiveData<RequestStatus<TV2Play>> = _tv2Play

    private val _hboMaxActivation = MutableLiveData<RequestStatus<ExternalActivation>>()
    val hboMaxActivation: LiveData<RequestStatus<ExternalActivation>> = _hboMaxActivation

    fun fetchCustomerInfo() = viewModelScope.launch(dispatcherProvider.io()) {
        gatewayApi.get(_customerInfo) { getCustomer() }
    }

    /**
     * This assigns value directly, which LiveData allows only on the main thread. The reset
     * methods must therefore be called from the UI, not from the IO launches.
     */
    fun clearTV2Play() {
        _tv2Play.value = RequestStatus.Initial
    }

    fun fetchTV2Play() = viewModelScope.launch(dispatcherProvider.io()) {
        gatewayApi.get(_tv2Play) { getTV2Play() }
    }

    fun clearTV2PlayProvisioningUrl() {
        _tv2PlayProvisioningUrl.value = RequestStatus.Initial
    }

    fun clearTV2PlayProvisioningResponse() {
        _tv2PlayProvisioningResponse.value = RequestStatus.Initial
    }

    /**
     * Unlike the other request methods, this one returns Unit rather than the launched Job.
     */
    fun fetchTV2PlayProvisioningUrl(redirectUrl: String) {
        viewModelScope.launch(dispatcherProvider.io()) {
            gatewayApi.get(_tv2PlayProvisioningUrl) { getTV2PlayProvisioningUrl(redirectUrl) }
        }
    }

    fun continueTV2Provisioning() = viewModelScope.launch(dispatcherProvider.io()) {
        gatewayApi.put(_tv2PlayProvisioningResponse) { continueProvisioning() }
    }

    /**
     * Asks for Max's activation page (the partner-services onboarding loads it).
     */
    fun startHboMaxActivation() = viewModelScope.launch(dispatcherProvider.io()) {
        // The unqualified call resolves to the gateway's method because the block's receiver is
        // the nearer implicit receiver. Renaming either method could make it call this one
        // recursively.
        gatewayApi.get(_hboMaxActivation) { startHboMaxActivation() }
    }

    /**
     * The flag is sent wrapped in TV2PlayConsentRequestBody. The same receiver resolution as in
     * startHboMaxActivation applies to respondToConsent inside the block.
     */
    fun respondToConsent(enabled: Boolean) = viewModelScope.launch(dispatcherProvider.io()) {
        gatewayApi.put(_tv2PlayConsentResponse) { respondToConsent(TV2PlayConsentRequestBody(enabled)) }
    }

    fun setCustomerInfo(userInfo: UserInfo) {
        _userInfo.value = userInfo
    }

    /**
     * This resets five statuses on the main thread. It leaves _userInfo and _hboMaxActivation
     * unchanged.
     */
    fun clear() {
        clearTV2Play()
        clearTV2PlayProvisioningUrl()
        clearTV2PlayProvisioningResponse()
        _customerInfo.value = RequestStatus.Initial
        _tv2PlayConsentResponse.value = RequestStatus.Initial
    }
}
