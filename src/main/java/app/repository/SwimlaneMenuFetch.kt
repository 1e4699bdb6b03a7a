/*
 * Binds a menu id; invoking it with an API fetches that swimlane menu.
 */
package app.repository

import no.midedex.api.AbsoluteApi

class SwimlaneMenuFetch(private val menuId: String) {
    suspend operator fun invoke(api: AbsoluteApi) = api.getSwimlaneMenu(menuId)
}
