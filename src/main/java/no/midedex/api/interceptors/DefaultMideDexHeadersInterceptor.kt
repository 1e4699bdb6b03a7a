/*
 * Stamps every request with five identifying headers and learns A/B test groups from responses.
 * Groups read from a response's X-MideDex-Testing-AddGroups header go into this instance's own
 * tracker. They only show up in the X-MideDex-Testing-MemberOf header of later requests, as a
 * comma-joined list, newest first, capped at ten.
 */
package no.midedex.api.interceptors

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class DefaultMideDexHeadersInterceptor(
    private val applicationIdProvider: IApplicationIdProvider,
    private val appSessionIdProvider: IAppSessionIdProvider,
    private val installationIdProvider: IInstallationIdProvider,
    private val capabilitiesProvider: ICapabilitiesProvider,
) : Interceptor {

    private val abTestTracker = ABTestTracker()

    private fun addHeaders(request: Request): Request =
        request.newBuilder().apply {
            // Calling header replaces any value of the same name already on the request. Before
            // any groups are tracked, the membership value is an empty string.
            header("X-MideDex-Application", applicationIdProvider.applicationId)
            header("X-MideDex-AppInstallationId", installationIdProvider.installationId)
            header("X-MideDex-Testing-MemberOf", abTestTracker.getTests())
            header("X-MideDex-AppSessionId", appSessionIdProvider.sessionId)
            header("X-MideDex-Capabilities", capabilitiesProvider.capabilities)
        }.build()

    private fun trackABTestGroups(response: Response): Unit? {
        return response.header("X-MideDex-Testing-AddGroups")?.let {
            abTestTracker.addTests(it)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val theChain = chain
        val request = theChain.request()

        // Add default headers to request
        val response = theChain.proceed(addHeaders(request))

        // Track any new AB testing groups that are told to me memberOf
        trackABTestGroups(response)

        return response
    }
}
