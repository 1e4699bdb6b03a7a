/*
 * Builds the ChromecastSetup from the fixed ChromecastDeviceInfo object and the
 * LIVE_DVR_WINDOW_LENGTH and LIVE_DELAY constants, without looking anything up in the Koin scope.
 */
package no.midedex.app

import no.midedex.app.chromecast.ChromecastDeviceInfo
import no.midedex.chromecast.ChromecastSetup
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChromecastSetupFactory : Function2<Scope, ParametersHolder, ChromecastSetup> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ChromecastSetup = ChromecastSetup(ChromecastDeviceInfo, Constants.LIVE_DVR_WINDOW_LENGTH, Constants.LIVE_DELAY)
}
