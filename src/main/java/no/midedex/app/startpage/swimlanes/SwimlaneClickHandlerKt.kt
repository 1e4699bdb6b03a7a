/*
 * Maps each swimlane type to its tap action: live-TV rows open the player and every other type
 * opens the cover page. The when has no else branch, so a new type needs its own entry here.
 */
@file:JvmName("SwimlaneClickHandlerKt")

package no.midedex.app.startpage.swimlanes

import no.midedex.api.models.swimlane.SwimlaneType

fun getClickHandler(type: SwimlaneType): SwimlaneClickHandler = when (type) {
    SwimlaneType.DEFAULT -> GoToCoverPage
    SwimlaneType.ON_TV_NOW -> GoToPlayer
    SwimlaneType.MY_LIST -> GoToCoverPage
    SwimlaneType.CONTINUE_WATCHING -> GoToCoverPage
    SwimlaneType.BECAUSE_YOU_WATCHED -> GoToCoverPage
    SwimlaneType.RECOMMENDED_FOR_YOU -> GoToCoverPage
    SwimlaneType.MENU -> GoToCoverPage
}
