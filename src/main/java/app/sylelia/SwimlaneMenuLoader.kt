/*
 * Suspending function that fetches the swimlane menu for `menuId` from the given api.
 */
package app.sylelia

import no.midedex.api.AbsoluteApi

class SwimlaneMenuLoader(
    val menuId: String
) : suspend (AbsoluteApi) -> Any? {

    override suspend fun invoke(api: AbsoluteApi): Any? {
        return api.getSwimlaneMenu(
            menuId
        )
    }
}
