/*
 * Tests the service layer against a ContentServer through ContentLayoutApi. The test's OkHttp
 * interceptor records each URL that goes out, and it can throw IOExceptions for a set number of
 * calls first. Each test collects the whole RequestStatus flow from get or getList and checks it
 * against the recorded requests: where discovery sent the call, how failures map to statuses and
 * how often a call is retried. The last test parses DTOCard JSON with the app's Moshi instance to
 * show that a card lacking a required field yields no model.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package no.midedex.api

import no.midedex.api.createApiMoshiInstance
import no.midedex.api.interceptors.ResourceInterceptor
import contentservice.ContentServer
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import no.midedex.api.connectivity.AlwaysDisconnectedConnectivityManager
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.testing.Connected
import no.midedex.testing.api
import no.midedex.api.dtoModels.card.DTOCard
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException

/**
 * The rules every service call rests on: endpoint discovery decides each request's host, the
 * wrapper maps failures to statuses (retrying only what may pass on a retry), and DTOs with a
 * missing required field never reach the app as models.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ApiLayerRulesTest {

    private val server = ContentServer().start()
    /**
     * Holds each attempt in order: the final URL for a request that went out, or "failed" for a
     * simulated connection reset.
     */
    private val requested = mutableListOf<String>()
    /**
     * Set by a test before it calls the API; each attempt counts it down.
     */
    private var failuresToCome = 0

    private val moshi = createApiMoshiInstance()

    /** The app's content-layout service; each request that reaches the network is recorded as sent (after the host rewrite). */
    private fun contentLayout(connectivity: IConnectivityManager = Connected) = server.api<ContentLayoutApi>(
        "content-layout-1",
        OkHttpClient.Builder().addInterceptor { chain ->
            if (failuresToCome-- > 0) {
                // The count is compared before it is decremented. Starting at 2, the first two
                // attempts see 2 and 1 and fail, and the third sees 0 and goes through.
                requested += "failed"
                throw java.io.IOException("connection reset")
            }
            // Recorded only after proceed returns, so a request that fails is logged only as
            // "failed".
            chain.proceed(chain.request()).also { requested += it.request.url.toString() }
        }.build(),
        connectivity,
    )

    @After
    fun stop() = server.stop()

    @Test
    fun discoveryRewritesEachRequestToTheDiscoveredHostAndStem() = runBlocking {
        // toList collects the whole flow, so the last status is the final outcome after any
        // retries.
        val statuses = contentLayout().getList("pages") { getPages() }.toList()

        assertEquals(listOf("${server.base}/content-layout/pages"), requested)
        val pages = (statuses.last() as RequestStatus.Success).data
        assertEquals(listOf("home", "film"), pages.map { it.slug })
    }

    @Test
    fun discoveryKeepsAnEncodedQueryEncodedOnce() {
        val query = "redirectUrl=https%3A%2F%2Fapp.example%2Fdone"
        // Discovery reads the server's configuration for the "prod" scenario. ResourceInterceptor
        // replaces the placeholder host with the one configured for "content-layout-1".
        val discovery = EndpointDiscovery(createWebService<EndpointDiscoveryApi>(OkHttpClient(), server.discoveryUrl), "prod")
        val client = OkHttpClient.Builder().addInterceptor(ResourceInterceptor(discovery, "content-layout-1"))
            .addInterceptor { chain -> requested += chain.request().url.toString(); chain.proceed(chain.request()) }.build()
        // The query holds a percent-encoded URL. The assertion shows it arrives exactly as given,
        // not encoded a second time. close() releases the response.
        client.newCall(okhttp3.Request.Builder().url("https://missing-resourceid.streaming.example/pages?$query").build()).execute().close()
        assertEquals(listOf("${server.base}/content-layout/pages?$query"), requested)
    }

    @Test
    fun httpErrorIsReportedAtOnceWithoutRetry() = runBlocking {
        val statuses = contentLayout().get("page") { getPage("no-such-page") }.toList()

        assertEquals(RequestStatus.Loading, statuses.first())
        // A 404 ends the flow as an Error that carries the HttpException, after a single request.
        assertEquals(404, ((statuses.last() as RequestStatus.Error).throwable as HttpException).code())
        assertEquals(1, requested.size)
    }

    @Test
    fun networkFailureIsRetriedUntilTheCallSucceeds() = runBlocking {
        // Two resets and then a success give three entries in requested: "failed", "failed" and
        // the page URL.
        failuresToCome = 2
        val statuses = contentLayout().getList("pages") { getPages() }.toList()

        assertEquals(3, requested.size)
        assertEquals(2, (statuses.last() as RequestStatus.Success).data.size)
    }

    @Test
    fun offlineReportsNoInternetWithoutCalling() = runBlocking {
        // With no connection the flow emits Loading and then NoInternet, and nothing reaches the
        // interceptor.
        val statuses = contentLayout(AlwaysDisconnectedConnectivityManager).get("page") { getPage("home") }.toList()

        assertEquals(listOf(RequestStatus.Loading, RequestStatus.NoInternet), statuses)
        assertTrue(requested.isEmpty())
    }

    @Test
    fun cardWithoutRequiredFieldGivesNoModel() {
        val adapter = moshi.adapter(DTOCard::class.java)
        val complete = """{"id":"1001","title":"Fjellet","image":"https://img.example/1001","behaviors":[{"target":"PlayAsset"}],
            "states":[{"value":"Live","from":"2024-01-05T20:00:00Z"}],"subtitles":[],"tracking":{"elementId":"1001","elementName":"Fjellet"}}"""

        val card = adapter.fromJson(complete)!!.response!!
        assertEquals("Fjellet", card.title)
        assertEquals(no.midedex.api.models.card.BehaviorState.Live, card.states.single().value)
        // Dropping only the title makes the parsed wrapper's response null, so no model is
        // produced.
        assertNull(adapter.fromJson(complete.replace(""""title":"Fjellet",""", ""))!!.response)
    }
}
