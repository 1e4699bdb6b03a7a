/*
 * A zero-argument lambda bound to a SyleLiaPage whose classId picks the result. Ids 0 and 1 return
 * page.Q(). Ids 2 to 5 each fetch one fixed class from the Koin scope given by
 * TvComposables.koinScope(page). Any other id returns the page itself.
 */
package app.callbacks2

import app.cast.CastController2
import app.services.CoverPageService
import app.tv.ui.TvComposables
import kotlin.jvm.internal.Lambda
import no.midedex.app.authentication.MobileAuthenticator
import no.midedex.app.supercoverpage.SyleLiaPage
import player.PlayerSwitcher

class SyleLiaDependencyProvider(
	val page: SyleLiaPage,
	val classId: Int,
) : Lambda<Any?>(0), () -> Any? {
	override fun invoke(): Any? {
		when (classId) {
			0 -> return page.Q()
			1 -> return page.Q()
			2 -> return TvComposables.koinScope(page).get(null, null, MobileAuthenticator::class)
			3 -> return TvComposables.koinScope(page).get(null, null, CastController2::class)
			4 -> return TvComposables.koinScope(page).get(null, null, CoverPageService::class)
			5 -> return TvComposables.koinScope(page).get(null, null, PlayerSwitcher::class)
			else -> return page
		}
	}
}
