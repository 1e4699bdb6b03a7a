/*
 * Routes one shared four-argument function reference to one of three bodies chosen by kind. Kind 0
 * creates and registers a PlaybackSession for analytics: it sets up one-time registry state,
 * records device and system properties, sends reports and starts a repeating timer. Kind 1 bundles
 * player, collector and configs into QueryParams. Every other kind shows a choice dialog on the
 * receiver fragment with the option whose key matches pre-selected. Arguments are cast on entry,
 * so a wrong type fails with ClassCastException.
 */
package app.player

import F5.b_2
import android.os.Build
import androidx.fragment.app.Fragment
import app.events.ListenerHolder
import app.home.Option
import app.home.SelectionListener
import app.model.AnalyticsHolder
import app.model.CustomerPlayerData
import app.model.DeviceInfoSource
import app.model.SystemInfoSource
import app.reporting.ReportTask
import app.stats.AnalyticsConnector
import app.stats.AnalyticsListener
import app.stats.AnalyticsRegistry
import app.stats.ProviderConfig
import app.time.TimeSource2
import java.util.Timer
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference shared by several four-argument targets; [kind] selects the target.
 */
class PlayerFunctions(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val repository = p1 as ContentRepository
                val playerName = p2 as String
                val customerData = p3 as CustomerPlayerData
                val config = p4 as ProviderConfig
                val result = PlaybackSession()
                result.analyticsHolder = AnalyticsHolder()
                result.customerData = customerData
                result.playerName = playerName
                result.enabled = true
                // The null check runs after the session fields are set but before any registry
                // state or connector is touched, so a bad argument leaves the registry unchanged.
                if (customerData.customerPlayerData == null) {
                    throw IllegalArgumentException("customerPlayerData cannot be null")
                }
                // This block runs only while the initialized flag is false; setting it at the end
                // makes later sessions reuse the same session id and times.
                if (!AnalyticsRegistry.initialized) {
                    val sessionState = AnalyticsRegistry.sessionState
                    val now = sessionState.clock.now()
                    sessionState.sessionId = TimeSource2.generateId()
                    sessionState.startTime = now
                    // Expiry is 1500000 past the same clock reading, e.g. now 1000 gives 1501000.
                    sessionState.expiresAt = now + 1500000
                    val sdkInfo = AnalyticsRegistry.sdkInfo
                    sdkInfo.properties.put("2.1", "mapve")
                    sdkInfo.properties.put("8.0.2", "memve")
                    sdkInfo.properties.put("mux-stats-sdk-java", "mem")
                    AnalyticsRegistry.initialized = true
                }
                // Each session gets its own connector, stored in the registry under the player
                // name.
                val connector = AnalyticsConnector(config)
                connector.addListener(AnalyticsListener(playerName, 0))
                AnalyticsRegistry.connectors.put(playerName, connector)
                result.repository = repository
                // Any Throwable while gathering device and system details is swallowed, so the
                // session is still created, reported and returned with whatever fields were set
                // before the failure.
                try {
                    val deviceInfoSource = DeviceInfoSource()
                    val deviceInfo = PlaybackSession.deviceInfoProvider
                    // Device id and app name and version are taken only from the shared provider;
                    // without one this step sets none of them.
                    if (deviceInfo != null) {
                        result.deviceId = (deviceInfo as DeviceInfo).deviceId
                        result.appName = (deviceInfo as DeviceInfo).appName
                        result.appVersion = (deviceInfo as DeviceInfo).appVersion
                    }
                    val deviceId = result.deviceId
                    if (deviceId != null) {
                        deviceInfoSource.properties.put(deviceId, "mvrid")
                    }
                    val systemInfoSource = SystemInfoSource()
                    // Platform fields are recorded only when a device info provider exists; app
                    // name and version below are added independently of this check.
                    if (PlaybackSession.deviceInfoProvider != null) {
                        systemInfoSource.properties.put("Android", "uosfm")
                        val hardware = Build.HARDWARE
                        if (hardware != null) {
                            systemInfoSource.properties.put(hardware, "uosar")
                        }
                        // For example RELEASE 13 and SDK_INT 33 give 13 (33).
                        val osVersion = Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")"
                        if (osVersion != null) {
                            systemInfoSource.properties.put(osVersion, "uosve")
                        }
                        val manufacturer = Build.MANUFACTURER
                        if (manufacturer != null) {
                            systemInfoSource.properties.put(manufacturer, "udvmn")
                        }
                        val model = Build.MODEL
                        if (model != null) {
                            systemInfoSource.properties.put(model, "udvmo")
                        }
                        systemInfoSource.properties.put("", "udvnm")
                        systemInfoSource.properties.put("", "udvcg")
                        val provider = PlaybackSession.deviceInfoProvider
                        val connectionType = (provider as DeviceInfo).connectionType()
                        if (connectionType != null) {
                            systemInfoSource.properties.put(connectionType, "ucxty")
                        }
                    }
                    val appName = result.appName
                    if (appName != null) {
                        systemInfoSource.properties.put(appName, "ualnm")
                    }
                    val appVersion = result.appVersion
                    if (appVersion != null) {
                        systemInfoSource.properties.put(appVersion, "ualve")
                    }
                    // Both property sets are applied only after all fields are gathered, so a
                    // throw while gathering applies neither.
                    AnalyticsRegistry.sdkInfo.update(deviceInfoSource)
                    AnalyticsRegistry.systemInfo.update(systemInfoSource)
                } catch (ignored: Throwable) {
                }
                // The player data is built once and the same object goes into both reports.
                val playerData = result.createPlayerData()
                result.dispatch(ReportTask(playerData, 16))
                // The timer starts at once and then runs the session task every 100 ms on the
                // timer's own thread; the task receives the timer too.
                result.timer = Timer()
                result.timer?.scheduleAtFixedRate(
                    SessionTimerTask(result, result.timer!!),
                    0L,
                    100L
                )
                result.analyticsHolder = AnalyticsHolder()
                val holder = ListenerHolder()
                val data = result.customerData
                // Only non-null detail groups are copied, so the holder keeps its own values for
                // any group the customer data leaves null.
                if (data != null) {
                    val playerDetails = data.customerPlayerData
                    if (playerDetails != null) {
                        holder.playerDetails = playerDetails
                    }
                    val contentDetails = data.contentDetails
                    if (contentDetails != null) {
                        holder.contentDetails = contentDetails
                    }
                    val viewDetails = data.viewDetails
                    if (viewDetails != null) {
                        holder.viewDetails = viewDetails
                    }
                    val customDetails = data.customDetails
                    if (customDetails != null) {
                        holder.customDetails = customDetails
                    }
                    val viewerDetails = data.viewerDetails
                    if (viewerDetails != null) {
                        holder.viewerDetails = viewerDetails
                    }
                }
                if (data != null) {
                    // The holder is dispatched only when at least one detail group is present, and
                    // always before the final report.
                    if (data.customerPlayerData != null || data.contentDetails != null || data.viewDetails != null || data.customDetails != null || data.viewerDetails != null) {
                        result.dispatch(holder)
                    }
                }
                result.dispatch(ReportTask(playerData, 6))
                return result
            }
            1 -> {
                val player = p1
                val listenerConfig = p2 as ListenerConfig
                val stateCollector = p3 as StateCollector
                val processorConfig = p4 as ProcessorConfig
                // The collector is passed before the listener config, unlike the incoming argument
                // order.
                return QueryParams(player, stateCollector, listenerConfig, processorConfig)
            }
            else -> {
                val titleRes = (p1 as Number).toInt()
                @Suppress("UNCHECKED_CAST")
                val options = p2 as List<Option>
                val selectedKey = p3 as String
                val onSelected = p4 as Function2<*, *, *>
                val fragment = receiver as Fragment
                val ctx = fragment.context
                // With no context attached the dialog is skipped and Unit is still returned.
                if (ctx != null) {
                    val builder = b_2(ctx)
                    builder.f(ctx.getString(titleRes))
                    // Stays -1 when no option key matches selectedKey.
                    var selectedIndex = -1
                    // Items keep the options' order, so an index found in the loop below points at
                    // the matching item.
                    val items = options.map { it.value }.toTypedArray()
                    // The first matching key wins: for keys a, b, b and selectedKey b the index is
                    // 1.
                    for ((index, option) in options.withIndex()) {
                        if (option.key == selectedKey) {
                            selectedIndex = index
                            break
                        }
                    }
                    val listener = SelectionListener(fragment, onSelected, options)
                    val params = builder.a
                    params.o = items
                    params.q = listener
                    params.t = selectedIndex
                    params.s = true
                    builder.create()
                    builder.a()
                }
                return Unit
            }
        }
    }
}
