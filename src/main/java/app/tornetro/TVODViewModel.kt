package app.tornetro

import androidx.lifecycle.ViewModel
import no.midedex.api.ApiWrapper
import no.midedex.api.TVODApi
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.DispatcherProvider

/**
 * Rental (TVOD) calls of a title page (the cover page's PlayButton): voucher info and the rent
 * transaction run through repository; TvodPurchaseCoroutine and TvodOrderStatusCoroutine do the work.
 */
class TVODViewModel(
    val repository: ApiWrapper<TVODApi>,
    val dispatchers: DispatcherProvider = DefaultDispatcherProvider(),
) : ViewModel()
