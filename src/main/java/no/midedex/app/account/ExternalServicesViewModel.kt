package no.midedex.app.account

import android.app.Application
import android.content.pm.PackageManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.account.ExternalServiceConfig
import com.strimmobile.R
import no.midedex.analytics.Analytics
import no.midedex.analytics.events.AppInstalled
import no.midedex.analytics.events.ExternalServiceActivate
import no.midedex.api.ApiWrapper
import no.midedex.api.RequestStatus
import no.midedex.api.StrimGatewayApi
import no.midedex.api.get
import no.midedex.api.models.ExternalServiceStatus
import no.midedex.api.models.customer.StrimCustomerInfo
import no.midedex.api.models.customer.TV2PlayStatus
import no.midedex.api.models.title.EvteTixProvider
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.DispatcherProvider

/**
 * The partner services of the signed-in customer (ActivateExternalServices): each with its state,
 * a description and the onboarding dialog that activates it. Services the customer info does not
 * name are not in the subscription and are left out.
 */
class ExternalServicesViewModel(
    application: Application,
    private val gatewayApi: ApiWrapper<StrimGatewayApi>,
    private val analytics: Analytics,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
) : AndroidViewModel(application) {

    private val customerInfo = MutableLiveData<RequestStatus<StrimCustomerInfo>>()

    val services: LiveData<List<ExternalServiceConfig>> =
        customerInfo.map { (it as? RequestStatus.Success<StrimCustomerInfo>)?.data?.let(::servicesOf).orEmpty() }

    /**
     * The services' states come from the customer service (activated or not, for the services the
     * customer has); the page asks each time it shows, as an onboarding dialog over it may have
     * activated one.
     */
    fun fetch() {
        viewModelScope.launch(dispatcherProvider.io()) {
            gatewayApi.get(customerInfo) { getCustomer() }
        }
    }

    private fun servicesOf(info: StrimCustomerInfo): List<ExternalServiceConfig> = listOfNotNull(
        info.viaplay?.let {
            config(R.string.service_name_viaplay, EvteTixProvider.VIAPLAY, it.activated,
                R.string.external_service_viaplay_description, R.id.externalAssetOnboardingViaplay)
        },
        info.tv2Play?.let {
            config(R.string.service_name_tv2_play, EvteTixProvider.TV2_PLAY, it.status == TV2PlayStatus.COMPLETED,
                R.string.external_service_tv2play_description, R.id.externalAssetOnboardingTV2Play)
        },
        info.max?.let {
            config(R.string.service_name_max, EvteTixProvider.MAX, it.isActivated,
                R.string.external_service_max_description, R.id.externalAssetOnboardingMax)
        },
    )

    // The customer info names no package of the service's app, so the service's name stands in
    // for the app id too (the dialogs show the display name).
    private fun config(name: Int, provider: EvteTixProvider, activated: Boolean, description: Int, dialog: Int) =
        ExternalServiceConfig(
            getApplication<Application>().getString(name), provider, getApplication<Application>().getString(name),
            if (activated) ExternalServiceStatus.ACTIVATED else ExternalServiceStatus.NOT_ACTIVATED,
            null, description, dialog,
        )

    /** The user starts activating [service] (its onboarding dialog opens next). */
    fun activate(service: ExternalServiceConfig) {
        val installed = try {
            getApplication<Application>().packageManager.getPackageInfo(service.getAndroidAppId(), 0)
            AppInstalled.INSTALLED
        } catch (e: PackageManager.NameNotFoundException) {
            AppInstalled.NOT_INSTALLED
        }
        service.getProvider().providerId?.let { analytics.track(ExternalServiceActivate(installed, it)) }
    }
}

/** The partner services of the customer (Viaplay, TV 2 Play, Max) and how many still wait for activation. */
fun StrimCustomerInfo.partnerServiceCount(): Int = listOfNotNull(viaplay, tv2Play, max).size

fun StrimCustomerInfo.partnerServicesToActivate(): Int =
    listOfNotNull(viaplay?.activated, tv2Play?.let { it.status == TV2PlayStatus.COMPLETED }, max?.isActivated).count { !it }
