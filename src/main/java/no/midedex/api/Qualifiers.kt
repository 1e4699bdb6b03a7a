/*
 * Gathers the Koin string qualifiers that tell apart several definitions of the same type, mostly
 * API wrappers, in one place.
 */
package no.midedex.api

import org.koin.core.qualifier.named

/**
 * Every entry passes a different string to named(), and all are built together when the object is
 * first accessed.
 */
object Qualifiers {
    /**
     * Koin matches a StringQualifier by its value. Any definition or lookup that spells the string
     * itself instead of using this constant must keep the same text, or the lookup fails.
     */
    val ABSOLUTE_API = named("AbsoluteApiWrapper")
    val CONTENT_LAYOUT_API = named("ContentLayoutApiWrapper")
    val CHANNEL_API = named("ChannelApiWrapper")
    val CLIENT_API = named("ClientApiWrapper")
    val CONTENT_SEARCH_API = named("ContentSearchApiWrapper")
    val CONTINUE_WATCHING_API = named("ContinueWatchingApiWrapper")
    /**
     * PLAIN and AUTHORIZED differ from the other entries in naming style; they are used like the
     * rest only by their string value.
     */
    val PLAIN = named("plain")
    val AUTHORIZED = named("authorized")
    val STRIM_GATEWAY_API = named("StrimGatewayApiWrapper")
    val MY_LIST_API = named("MyListApiWrapper")
    val PRESTART_INFO_API = named("PrestartInfoApiWrapper")
    val PROFILE_PIN_API = named("ProfilePinApiWrapper")
    val RECOMMENDATION_API = named("RecommendationApiWrapper")
    val TITLE_API = named("TitleApiWrapper")
    val TVOD_API = named("TVODApiWrapper")
    val VIAPLAY_API = named("ViaplayApiWrapper")
    val IN_APP_API = named("InAppApiWrapper")
    val MIDEDEX_GATEWAY_API = named("MidedexGatewayApiWrapper")
}
