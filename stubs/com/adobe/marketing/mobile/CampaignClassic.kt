// Stand-in for Adobe Campaign Classic's CampaignClassic API (com.adobe.marketing.mobile:campaignclassic),
// not served by Maven Central here. Tracking calls are kept in memory only.
package com.adobe.marketing.mobile

object CampaignClassic {
    @JvmStatic
    val trackedClicks = mutableListOf<Map<String, String?>>()

    @JvmStatic
    fun trackNotificationClick(trackInfo: Map<String, String?>) {
        trackedClicks.add(trackInfo)
    }
}
