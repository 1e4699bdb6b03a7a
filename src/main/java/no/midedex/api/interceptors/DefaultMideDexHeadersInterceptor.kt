package no.midedex.api.interceptors

class DefaultMideDexHeadersInterceptor(
    private val applicationIdProvider: IApplicationIdProvider,
    private val appSessionIdProvider: IAppSessionIdProvider,
    private val installationIdProvider: IInstallationIdProvider,
    private val capabilitiesProvider: ICapabilitiesProvider,
) : ec.x_2 {

    /**
     * One tracker per interceptor instance, so group membership is kept across all requests that
     * go through it.
     */
    private val abTestTracker = ABTestTracker()

    private fun addHeaders(request: ec.G_2): ec.G_2 =
        request.b().apply {
            d("X-MideDex-Application", applicationIdProvider.applicationId)
            d("X-MideDex-AppInstallationId", installationIdProvider.installationId)
            // Groups added by a response show up only from the next request on, since tracking
            // runs after the call.
            d("X-MideDex-Testing-MemberOf", abTestTracker.getTests())
            d("X-MideDex-AppSessionId", appSessionIdProvider.sessionId)
            d("X-MideDex-Capabilities", capabilitiesProvider.capabilities)
        }.b()

    private fun trackABTestGroups(response: ec.K_2): Unit? {
        return ec.K_2.b(response, "X-MideDex-Testing-AddGroups")?.let {
            abTestTracker.addTests(it)
        }
    }

    override fun intercept(chain: ec.w_2): ec.K_2 {
        val theChain = chain as jc.f_2
        val request = theChain.e

        // Add default headers to request
        val response = theChain.b(addHeaders(request))

        // Track any new AB testing groups that are told to me memberOf
        trackABTestGroups(response)

        return response
    }
}
