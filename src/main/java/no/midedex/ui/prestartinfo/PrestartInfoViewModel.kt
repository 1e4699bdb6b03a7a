/*
 * Holds the prestart-info request result as LiveData, starting at RequestStatus.Initial.
 * getPrestartInfo gives the wrapper a request name, a sink that posts each status to the backing
 * field, and a lambda that makes the actual API call.
 */
package no.midedex.ui.prestartinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import no.midedex.api.ApiWrapper
import no.midedex.api.PrestartInfoApi
import no.midedex.api.RequestStatus
import no.midedex.api.models.PrestartInfo

class PrestartInfoViewModel(
    val api: ApiWrapper<PrestartInfoApi>
) : ViewModel() {

    private val _prestartInfo = MutableLiveData<RequestStatus<List<PrestartInfo>>>(RequestStatus.Initial)
    val prestartInfo: LiveData<RequestStatus<List<PrestartInfo>>>
        get() = _prestartInfo

    suspend fun getPrestartInfo() {
        // postValue may be called from any thread, but values posted in quick succession can be
        // merged, so an observer might see only the last one.
        api.getList("getPrestartInfo", { _prestartInfo.postValue(it) }) { getPrestartInfo() }
    }
}
