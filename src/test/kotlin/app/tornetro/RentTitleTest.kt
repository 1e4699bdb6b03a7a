@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tornetro

import no.midedex.testing.Connected
import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import contentservice.ContentServer
import java.util.Date
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import no.midedex.api.ApiWrapper
import no.midedex.api.EndpointDiscovery
import no.midedex.api.EndpointDiscoveryApi
import no.midedex.api.RequestStatus
import no.midedex.api.TVODApi
import no.midedex.api.TitleApi
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.dtoModels.vouchers.VoucherStatus
import no.midedex.api.interceptors.ResourceInterceptor
import no.midedex.api.models.title.Title
import no.midedex.api.successOrNull
import no.midedex.utils.DefaultDispatcherProvider
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Job 17: renting a title with a free rental voucher: the voucher info is read, the transaction
 * is posted, the title is rented and the voucher is used up, so a second voucher rental fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RentTitleTest {
    private val server = ContentServer().start()
    private val moshi = Moshi.Builder().add(Date::class.java, object : JsonAdapter<Date>() {
        override fun fromJson(reader: JsonReader) = java.time.Instant.parse(reader.nextString()).let { Date(it.toEpochMilli()) }
        override fun toJson(writer: JsonWriter, value: Date?) { writer.value(value?.toInstant()?.toString()) }
    }.nullSafe()).build()
    private val discovery = EndpointDiscovery(
        Retrofit.Builder().baseUrl(server.discoveryUrl).addConverterFactory(MoshiConverterFactory.create(moshi))
            .build().create(EndpointDiscoveryApi::class.java),
        "prod"
    )

    private fun <T> api(resourceId: String, type: Class<T>): ApiWrapper<T> {
        val client = OkHttpClient.Builder().addInterceptor(ResourceInterceptor(discovery, resourceId)).build()
        val api = Retrofit.Builder().baseUrl("https://missing-resourceid.streaming.example/").client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(type)
        return ApiWrapper(type.simpleName + "Wrapper", api, Connected)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun rentingWithTheFreeVoucherRentsTheTitleAndUsesTheVoucher() = runBlocking {
        val title: Title = api("title-2", TitleApi::class.java).get("title") { getTitle(1002) }.successOrNull()!!
        val viewModel = TVODViewModel(api("tvod-1", TVODApi::class.java), DefaultDispatcherProvider())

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
