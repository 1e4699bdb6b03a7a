/*
 * Passes a cast app id and MainActivity's class name to CastOptionsProvider.
 */
package no.midedex.app.chromecast

import no.midedex.app.MainActivity
import no.midedex.chromecast.CastOptionsProvider

class MobileCastOptionsProvider : CastOptionsProvider("YOUR_CAST_APP_ID", MainActivity::class.java.name)
