/*
 * Describes this device to the WSS client as a mobile device. It sends a fixed client id and
 * version string, the brand and model joined by one space, and the Android release.
 */
package no.midedex.app

import android.os.Build
import no.midedex.wss.WSSDeviceInfo
import no.midedex.wss.WSSDeviceType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WSSDeviceInfoFactory : Function2<Scope, ParametersHolder, WSSDeviceInfo> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): WSSDeviceInfo = WSSDeviceInfo("YOUR_WSS_CLIENT_ID", "2.1.16", WSSDeviceType.Mobile, Build.BRAND + " " + Build.MODEL, Build.VERSION.RELEASE)
}
