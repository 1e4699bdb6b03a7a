/*
 * Reports the outcome of a finished background task as telemetry for one API call. onComplete
 * passes a chain of gates: the ApiManager allows reporting, the root config is absent or enabled,
 * a connection exists for the key and its client is a ServiceClient. It then derives status and
 * error codes and optional timings and posts a TelemetryMessage to the ApiManager's handler with
 * message code 18. findMatchingThrottle decides whether a connection-level config applies and can
 * stop the report.
 */
package app.tasks2;

import android.os.SystemClock;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import common.CastErrorStrings;

import internal.ClientConnectionInfo;
import internal.ConnectionTelemetryConfig;
import internal.InvocationRecord;
import internal.ServiceClient;
import internal.TelemetryConfig;
import internal.TelemetryConfigManager;

import tasks.BackgroundTask;
import tasks.CompletableTask;
import tasks.CompletionListener;

public final class TaskResultReporter implements CompletionListener {
    public final ApiManager client;
    public final int clientIndex;
    public final ClientKey key;
    public final long startElapsedTime;
    public final long durationMillis;

    public TaskResultReporter(ApiManager client, int clientIndex, ClientKey key, long durationMillis, long startElapsedTime) {
        this.client = client;
        this.clientIndex = clientIndex;
        this.key = key;
        this.durationMillis = durationMillis;
        this.startElapsedTime = startElapsedTime;
    }

    @Override
    public final void onComplete(BackgroundTask task) {
        if (client.shouldReportTelemetry()) {
            TelemetryConfig rootTelemetryConfiguration = (TelemetryConfig) TelemetryConfigManager.getInstance().config;
            // A missing root config does not block reporting; the defaults below are used instead.
            if (rootTelemetryConfiguration == null || rootTelemetryConfiguration.telemetryEnabled) {
                ClientConnection clientState = (ClientConnection) client.clients.get(key);
                if (clientState != null) {
                    com.google.android.gms.common.api.c_2 api = clientState.client;
                    if (api instanceof ServiceClient) {
                        ServiceClient apiClient = (ServiceClient) api;
                        long clientTimestamp = 0;
                        long realtimeTimestamp = durationMillis;
                        // Timing is recorded only when the durationMillis field is positive; a
                        // value of 0 turns it off.
                        boolean eventLogging = realtimeTimestamp > 0;
                        int protocolVersion = apiClient.protocolVersion;
                        // When there is no root config the values are 5000, 100 and 0; with one,
                        // they become its batchPeriodMillis, maxBatchSize and version.
                        int waitForAccessibilityEventsMillis = 5000;
                        int maxTelemetryMessageSize = 100;
                        int eventSamplingPeriodMillis = 0;
                        if (rootTelemetryConfiguration != null) {
                            eventLogging = eventLogging && rootTelemetryConfiguration.timingEnabled;
                            waitForAccessibilityEventsMillis = rootTelemetryConfiguration.batchPeriodMillis;
                            maxTelemetryMessageSize = rootTelemetryConfiguration.maxBatchSize;
                            eventSamplingPeriodMillis = rootTelemetryConfiguration.version;

                            // The connection-level check runs only when a root config is present,
                            // connection info is attached and the client is not still connecting;
                            // a null match drops the report entirely.
                            if (apiClient.connectionInfo != null && !apiClient.isConnecting()) {
                                ConnectionTelemetryConfig m = findMatchingThrottle(clientState, apiClient, clientIndex);
                                if (m == null) {
                                    return;
                                }
                                // Connection-level settings replace the root ones
                                boolean z2 = m.timingEnabled && this.durationMillis > 0;
                                // Only the size limit and the timing flag are replaced; the batch
                                // period and version stay as taken from the root config.
                                maxTelemetryMessageSize = m.maxInvocations;
                                eventLogging = z2;
                            }
                        }

                        int statusCode = 0;
                        int errorCode = 0;

                        // Success leaves both codes at 0. Otherwise errorCode starts at -1:
                        // cancellation gives status 100, an ApiException gives its status code
                        // plus its connection result's error code when present, and any other
                        // exception gives 101.
                        if (!task.isSuccessful()) {
                            errorCode = -1;
                            // A failed task is assumed to be a CompletableTask; any other type
                            // would throw ClassCastException here.
                            if (((CompletableTask) task).canceled) {
                                // Cancelled.
                                statusCode = 100;
                            } else {
                                Exception exception = task.getException();

                                if (exception instanceof ApiException) {
                                    Status status = ((ApiException) exception).getStatus();
                                    statusCode = status.a;
                                    CastErrorStrings connectionResult = status.d;
                                    if (connectionResult != null) {
                                        errorCode = connectionResult.errorCode;
                                    }
                                } else {
                                    statusCode = 101;
                                }
                            }
                        }

                        long timestamp = 0;
                        int realtimeInt = -1;
                        // With timing on, the record gets the durationMillis field, the current
                        // wall time and the realtime elapsed since startElapsedTime: a start at
                        // 1000 and a completion at 1250 give 250. Without timing these are 0, 0
                        // and -1.
                        if (eventLogging) {
                            timestamp = System.currentTimeMillis();
                            realtimeInt = (int) (SystemClock.elapsedRealtime() - startElapsedTime);
                            realtimeTimestamp = durationMillis;
                            clientTimestamp = timestamp;
                            timestamp = realtimeTimestamp;
                        } else {
                            realtimeTimestamp = timestamp;
                        }

                        InvocationRecord telemetryData = new InvocationRecord(
                                clientIndex, statusCode, errorCode, timestamp, clientTimestamp, null, null, protocolVersion, realtimeInt
                        );

                        TelemetryMessage resultReporter = new TelemetryMessage(
                                telemetryData, eventSamplingPeriodMillis, waitForAccessibilityEventsMillis, maxTelemetryMessageSize
                        );
                        // The message is queued for the handler's thread and not processed here,
                        // so onComplete returns without waiting.
                        client.handler.sendMessage(client.handler.obtainMessage(18, resultReporter));
                    }
                }
            }
        }
    }

    /**
     * Returns the connection's telemetry config only when it is enabled, the method index passes
     * the lists and the connection's invocationCount is below maxInvocations; otherwise it returns
     * null.
     */
    public static ConnectionTelemetryConfig findMatchingThrottle(ClientConnection clientState, ServiceClient apiClient, int apiIndex) {
        ClientConnectionInfo clientEvents = apiClient.connectionInfo;
        ConnectionTelemetryConfig throttle = clientEvents == null ? null : clientEvents.telemetryConfig;
        if (throttle != null && throttle.telemetryEnabled) {
            int[] allowedApiCalls = throttle.allowedMethods;
            // When an allow list exists the block list is never consulted: with allowedMethods {3,
            // 7}, index 5 returns null and index 7 goes on to the count check.
            if (allowedApiCalls != null) {
                // Only methods on the allow list are reported
                boolean allowed = false;
                for (int method : allowedApiCalls) {
                    if (method == apiIndex) {
                        allowed = true;
                        break;
                    }
                }
                if (!allowed) return null;
            } else {
                int[] blockedApiCalls = throttle.blockedMethods;
                if (blockedApiCalls != null) {
                    for (int method : blockedApiCalls) {
                        if (method != apiIndex) continue;
                        return null;
                    }
                }
            }
            // The limit is exclusive: with maxInvocations 100, a count of 99 still reports and a
            // count of 100 returns null.
            if (clientState.invocationCount < ( throttle.maxInvocations)) return throttle;
        }
        return null;
    }
}
