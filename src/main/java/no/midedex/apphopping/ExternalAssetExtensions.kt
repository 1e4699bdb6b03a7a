/*
 * Null-safe extension checks for which provider a title's evteTix links name, and whether a user's
 * Viaplay or TV2 Play service is activated.
 */
package no.midedex.apphopping

import no.midedex.api.models.UserInfo
import no.midedex.api.models.customer.TV2PlayStatus
import no.midedex.api.models.title.EvteTixProvider
import no.midedex.api.models.title.Title

fun Title.isViaplay(): Boolean = evteTixLinks?.provider == EvteTixProvider.VIAPLAY

fun Title.isTV2Play(): Boolean = evteTixLinks?.provider == EvteTixProvider.TV2_PLAY

/**
 * A null user or one that is not StrimUserInfo counts as not activated. Viaplay needs activated ==
 * true, while TV2 Play needs status COMPLETED.
 */
fun UserInfo?.isViaplayActivated(): Boolean =
    ((this as? UserInfo.StrimUserInfo)?.viaplay)?.activated == true

fun UserInfo?.isTV2Activated(): Boolean =
    ((this as? UserInfo.StrimUserInfo)?.tv2Play)?.status == TV2PlayStatus.COMPLETED
