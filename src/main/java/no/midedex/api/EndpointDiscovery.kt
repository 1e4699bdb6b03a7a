/*
 * Resolves resources by id for one environment. It first fetches the scenario list, then loads the
 * configuration named by the matching scenario's discovery schema, and caches the resources keyed
 * by id. getResource calls refreshIfNecessary, which suspends for the first load but refreshes in
 * the background once the cache is older than five hours. Failures are logged, and the previous
 * map stays in place.
 */
package no.midedex.api

import com.squareup.moshi.JsonClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import timber.log.Timber

class EndpointDiscovery(private val api: EndpointDiscoveryApi, private val environment: String) {
    companion object {
        const val TAG = "EndpointDiscovery"

        /**
         * Five hours; once the cache is older than this, the next lookup triggers a refresh.
         */
        val REFRESH_INTERVAL_MS = TimeUnit.HOURS.toMillis(5)
    }

    @JsonClass(generateAdapter = true)
    data class Scenarios(
        val scenarios: List<Scenario>
    )

    @JsonClass(generateAdapter = true)
    data class Scenario(
        val scenarioName: String,
        val discoverySchema: String,
    )

    @JsonClass(generateAdapter = true)
    data class Configuration(
        val resources: List<Resource>
    )

    @JsonClass(generateAdapter = true)
    data class Resource(
        val resourceId: String,
        val uriHost: String,
        val uriStem: String
    )

    /**
     * Replaced as a whole on each successful refresh, and empty until the first one succeeds.
     */
    private var resources: Map<String, Resource> = emptyMap()
    private val lastRenewedMutex = Mutex()
    /**
     * Zero means no refresh has succeeded yet, so refreshIfNecessary refreshes synchronously
     * instead of in the background.
     */
    private var lastRenewed = 0L

    private suspend fun refreshIfNecessary() {
        val now = System.currentTimeMillis()
        lastRenewedMutex.withLock {
            // For example, if the cache was renewed at 10:00, a lookup at 15:01 finds lastRenewed
            // older than now minus five hours.
            if (lastRenewed < now - REFRESH_INTERVAL_MS) {
                if (lastRenewed != 0L) {
                    // Stale resources are still usable, so refresh them in the background
                    CoroutineScope(Dispatchers.IO).launch {
                        refreshResources()
                    }
                } else {
                    refreshResources()
                }
            }
        }
    }

    suspend fun refreshResources() {
        try {
            Timber.d("Refreshing resources for environment: $environment")
            val scenarios = api.getScenarios()
            // The !! throws when no scenario matches the environment; the generic catch below logs
            // this, and resources stay unchanged.
            val discoverySchema = scenarios.scenarios.find { it.scenarioName == environment }!!
            val configuration = api.getConfiguration(discoverySchema.discoverySchema)
            val nextResources = configuration.resources.associateBy { it.resourceId }
            Timber.d("Updated resources")
            // Set only after both calls succeed, so a failed first refresh leaves lastRenewed at 0
            // and the next lookup retries.
            lastRenewed = System.currentTimeMillis()
            resources = nextResources
        } catch (e: CancellationException) {
            Timber.d("Cancelled refreshing resources")
        } catch (e: UnknownHostException) {
            ErrorLogger.logMissingConnection(this::class.java.name)
        } catch (e: SocketTimeoutException) {
            ErrorLogger.logMissingConnection(this::class.java.name)
        } catch (e: ConnectException) {
            ErrorLogger.logMissingConnection(this::class.java.name)
        } catch (e: Exception) {
            ErrorLogger.logException(TAG, "Unknown Exception", e)
        }
    }

    /**
     * Returns null when the id is unknown or no refresh has succeeded yet.
     */
    suspend fun getResource(resourceId: String): Resource? {
        refreshIfNecessary()
        return resources[resourceId]
    }
}
