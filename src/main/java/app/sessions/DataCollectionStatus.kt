package app.sessions

import Y6.i_2

/**
 * The data collection status of the sessions SDK.
 *
 * @property performance The data collection status for performance.
 * @property crashlytics The data collection status for crashlytics.
 * @property sessionSamplingRate The session sampling rate.
 */
internal data class DataCollectionStatus(
    val performance: i_2,
    val crashlytics: i_2,
    val sessionSamplingRate: Double,
)
