@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tornetro

import no.midedex.testing.api
import no.midedex.testing.authorizedClient
import no.midedex.testing.signedInAuthenticator
import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import contentservice.ContentServer
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import no.midedex.api.RequestStatus
import no.midedex.api.TVODApi
import no.midedex.api.TitleApi
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.dtoModels.vouchers.VoucherStatus
import no.midedex.api.models.title.Title
import no.midedex.api.successOrNull
import no.midedex.utils.DefaultDispatcherProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job 17: renting a title with a free rental voucher: the voucher info is read, the transaction
 * is posted, the title is rented and the voucher is used up, so a second voucher rental fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RentTitleTest {
    private val server = ContentServer().start()


    @After
    fun stop() = server.stop()

    @Test
    fun rentingWithTheFreeVoucherRentsTheTitleAndUsesTheVoucher() = runBlocking {
        val title: Title = server.api<TitleApi>("title-2").get("title") { getTitle(1002) }.successOrNull()!!
        val client = authorizedClient(signedInAuthenticator(RuntimeEnvironment.getApplication()))
        val viewModel = TVODViewModel(server.api<TVODApi>("tvod-1", client), DefaultDispatcherProvider())

        val before = TvodOrderStatusCoroutine(viewModel, title).run()!!
        assertEquals(1, before.freeRentalVoucherCount)
        assertEquals(VoucherStatus.VoucherAvailable, before.validationStatus)

        // The title page's rent action: the rented callback gets the title once the service took it.
        val rentedTitles = mutableListOf<Title>()
        TvodPurchaseCoroutine(Fragment(), viewModel, title, true) { rentedTitles += it }.run()
        assertEquals(listOf(title), rentedTitles)
        assertTrue("1002" in server.rented)

        val after = TvodOrderStatusCoroutine(viewModel, title).run()!!
        assertEquals(0, after.freeRentalVoucherCount)
        assertEquals(VoucherStatus.NoVouchers, after.validationStatus)

        // No voucher is left: the service refuses a second voucher rental.
        val rent = RentTvodCoroutine(title.id.toInt(), title.price!!.toInt(), true)
        val again = viewModel.repository.post("TVODViewModel") { rent.run(this) }.last()
        assertTrue(again is RequestStatus.Error)
    }
}
