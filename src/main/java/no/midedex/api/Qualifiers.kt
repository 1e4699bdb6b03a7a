package no.midedex.api

import Nc.a_2

/**
 * Every entry passes a different string to a_2, and all are built together when the object is
 * first accessed.
 */
object Qualifiers {
    val ABSOLUTE_API = a_2("AbsoluteApiWrapper")
    val CONTENT_LAYOUT_API = a_2("ContentLayoutApiWrapper")
    val CHANNEL_API = a_2("ChannelApiWrapper")
    val CLIENT_API = a_2("ClientApiWrapper")
    val CONTENT_SEARCH_API = a_2("ContentSearchApiWrapper")
    val CONTINUE_WATCHING_API = a_2("ContinueWatchingApiWrapper")
    val PLAIN = a_2("plain")
    val AUTHORIZED = a_2("authorized")
    val STRIM_GATEWAY_API = a_2("StrimGatewayApiWrapper")
    val MY_LIST_API = a_2("MyListApiWrapper")
    val PRESTART_INFO_API = a_2("PrestartInfoApiWrapper")
    val PROFILE_PIN_API = a_2("ProfilePinApiWrapper")
    val RECOMMENDATION_API = a_2("RecommendationApiWrapper")
    val TITLE_API = a_2("TitleApiWrapper")
    val TVOD_API = a_2("TVODApiWrapper")
    val VIAPLAY_API = a_2("ViaplayApiWrapper")
    val IN_APP_API = a_2("InAppApiWrapper")
    val MIDEDEX_GATEWAY_API = a_2("MidedexGatewayApiWrapper")
}
