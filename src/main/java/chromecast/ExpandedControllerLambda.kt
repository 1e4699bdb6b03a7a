/*
 * Wraps a controller in a no-argument callback: kind 0 looks up a CastPlaybackController from the
 * controller's scope, and any other kind returns the controller itself.
 */
package chromecast

import callback.ActionCallback
import app.cast.CastPlaybackController
import di.ScopeResolver
import kotlin.jvm.internal.Lambda
import no.midedex.app.chromecast.expanded.ExpandedController

class ExpandedControllerLambda(
    val controller: ExpandedController,
    val kind: Int,
): Lambda<Any>(0), ActionCallback {
	override fun invoke(): Any {
		return when (kind) {
			0 -> ScopeResolver.scopeFor(controller).get(null, null, CastPlaybackController::class)
			else -> controller
		}
	}
}
