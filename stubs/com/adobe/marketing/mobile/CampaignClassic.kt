// Stand-in for Adobe Campaign Classic's CampaignClassic API (com.adobe.marketing.mobile:campaignclassic),
// not served by Maven Central here. Tracks nothing.
package com.adobe.marketing.mobile

object CampaignClassic {
    @JvmStatic
    fun trackNotificationClick(trackInfo: Map<String, String?>) {}
}
