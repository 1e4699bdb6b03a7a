package app.launchdarkly

import com.launchdarkly.sdk.android.FeatureFlagChangeListener

/**
 * Refreshes a flag's state in [viewModel] when LaunchDarkly reports that the flag changed.
 */
class FlagListener(private val viewModel: FeatureFlagViewModel) : FeatureFlagChangeListener {
    override fun onFeatureFlagChange(flagKey: String) {
        viewModel.updateFlag(flagKey)
    }
}
