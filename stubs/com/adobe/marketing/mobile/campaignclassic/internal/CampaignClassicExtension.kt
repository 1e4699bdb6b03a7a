// Stand-in for Adobe Campaign Classic's extension class (com.adobe.marketing.mobile:campaignclassic),
// not served by Maven Central here. Only its class is named (when registering extensions).
package com.adobe.marketing.mobile.campaignclassic.internal

class CampaignClassicExtension
